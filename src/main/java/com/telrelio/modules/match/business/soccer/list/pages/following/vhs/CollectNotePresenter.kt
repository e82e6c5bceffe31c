/*
 * Wraps a NoteInputDialogModel as a self-refreshing list item presenter, and the annotation ties
 * it to CollectNoteVh, which renders it.
 */
package com.telrelio.modules.match.business.soccer.list.pages.following.vhs

import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.businesscommon.input.NoteInputDialogModel

@RenderedViewHolder(CollectNoteVh::class)
class CollectNotePresenter(model: NoteInputDialogModel) :
    BaseSelfRefreshPresenter<NoteInputDialogModel>(model)
