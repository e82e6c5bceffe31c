/*
 * Concrete player whose factory builds a JniSaasPlayer. It passes VidAuth credentials on to that
 * native player.
 */
package com.aliyun.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.source.VidAuth;

import saas.InnerPlayer;

class b_2 extends a_2 implements InnerPlayer  {

    public b_2(Context context, String traceId) {
        super(context, traceId);
    }

    @Override
    protected NativePlayerBase i(Context context, String traceId) {
        return new JniSaasPlayer(context);
    }


    @Override
    public void setVidAuth(VidAuth vidAuth) {
        // The instanceof guard means the credentials are silently ignored if the native player is
        // of any other type.
        NativePlayerBase p = k();
        if (p instanceof JniSaasPlayer) {
            ((JniSaasPlayer) p).s(vidAuth);
        }
    }
}
