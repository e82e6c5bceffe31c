// Stand-in for the Aliyun player SDK's VidAuth (com.aliyun.player.source), which no registry
// serves: the data source that the callers hand to the player.
package com.aliyun.player.source

open class VidAuth
