// Stand-in for the Aliyun player SDK's JniSaasPlayer (com.aliyun.player.nativeclass), which no
// registry serves: the VOD player, a NativePlayerBase that keeps its state (no decoding).
package com.aliyun.player.nativeclass

import android.content.Context

class JniSaasPlayer(context: Context) : NativePlayerBase()
