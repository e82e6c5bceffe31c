/*
 * Release and test host pairs plus a domain list, stored as JSON.
 */
package com.telrelio.modules.businessbase.network

import androidx.annotation.Keep

@Keep
class DomainConfig(
    var live:String,
    var live_api:String,
    var test:String,
    var test_api:String,
    var domain:List<String>,
)
