package com.wy.hlxxx.model

/**
 * Base of the server's view models.
 */
open class BaseVm
