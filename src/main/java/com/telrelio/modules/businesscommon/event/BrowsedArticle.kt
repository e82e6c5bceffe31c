/*
 * Holds one browsed article's id and title, either of which may be null.
 */
package com.telrelio.modules.businesscommon.event

class BrowsedArticle(val articleId: String?, val articleTitle: String?)
