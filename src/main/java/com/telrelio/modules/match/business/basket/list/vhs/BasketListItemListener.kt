/*
 * Receives clicks on a match row's child views, with the row's presenter and position.
 */
package com.telrelio.modules.match.business.basket.list.vhs

interface BasketListItemListener {
    fun onItemChildClick(holder: MatchBasketListItemPresenter?, position: Int?)
}
