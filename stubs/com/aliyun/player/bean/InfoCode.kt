// Stand-in for the Aliyun player SDK's InfoCode (com.aliyun.player.bean), which no registry
// serves: the codes of the info events that the callers read.
package com.aliyun.player.bean

enum class InfoCode {
    BufferedPosition,
    CurrentPosition
}
