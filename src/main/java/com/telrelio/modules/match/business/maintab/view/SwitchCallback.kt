/*
 * Receives the index of the newly selected tab from MatchSwitchView.
 */
package com.telrelio.modules.match.business.maintab.view

interface  SwitchCallback{
    fun onSwitched(tab : Int) //0 - tab1 ; 1 - tab2
}
