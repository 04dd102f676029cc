package com.brivatec.snowball.ui.zhome.fragment

import androidx.fragment.app.Fragment

/**
 * User filter panel that MainTabActivity hides on back when it is shown (looked up by its class
 * name as fragment tag). Nothing adds it at present, so it has no content of its own.
 */
class UserSelectionFragment : Fragment()
