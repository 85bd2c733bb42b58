package com.obraren.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/** The base of the tools' view models. */
open class AbstractViewModel : ViewModel()
