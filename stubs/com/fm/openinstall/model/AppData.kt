// Stand-in for OpenInstall's AppData (com.fm.openinstall.model), which no registry serves: the
// channel and bound data of an install or wake-up.
package com.fm.openinstall.model

class AppData(val channel: String, val data: String)
