/*
 * Empty marker interface that MatchBasketListDayTitlePresenter implements to tag day title rows.
 */
package com.telrelio.modules.match.business.basket.list.vhs

interface BasketDayTitleMarker
