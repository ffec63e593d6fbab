/*
 * Inherits all its behaviour from BaseHomeProfileTabFragment and adds no members.
 */
package com.altetec.polagram.mvvm.views.fragment

class HomeProfileTabFragment : BaseHomeProfileTabFragment()
