package com.brivatec.snowball.ui.base

/**
 * The base of the app's screens. All of its work (layout from getLayoutId(), the loading view from
 * initLoading(), keep-screen-on, ActManager registration, pay helpers) lives in
 * BaseHorizationActivity, so the two stay one class.
 */
abstract class BaseActivity : BaseHorizationActivity()
