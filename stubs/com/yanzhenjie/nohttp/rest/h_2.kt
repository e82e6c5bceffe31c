// Stands in for NoHttp (com.yanzhenjie.nohttp), which no registry serves: the short name under which the app names Response.
package com.yanzhenjie.nohttp.rest

typealias h_2<T> = Response<T>
