// Stand-in for OpenInstall's AppWakeUpAdapter (com.fm.openinstall.listener), which no registry
// serves.
package com.fm.openinstall.listener

import com.fm.openinstall.model.AppData

abstract class AppWakeUpAdapter {
    abstract fun onWakeUp(appData: AppData)
}
