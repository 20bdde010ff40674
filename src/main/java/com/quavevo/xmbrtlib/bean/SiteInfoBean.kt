/*
 * Pairs a site identifier with its name as an immutable value.
 */
package com.quavevo.xmbrtlib.bean

data class SiteInfoBean (
        val siteId: String,
        val siteName: String
)
