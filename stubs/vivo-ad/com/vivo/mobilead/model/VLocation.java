// Stand-in for the vivo ad SDK: every ad load reports no ad; it never asks for a location.
package com.vivo.mobilead.model;

public class VLocation {
}
