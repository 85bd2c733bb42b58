package com.obraren.debugtools.model.subitem;

/**
 * One choice of a change item: the value it stands for and the title it is listed under.
 */
public abstract class ExpandItem<T> {

    public abstract T data();

    public abstract String showTitle();
}
