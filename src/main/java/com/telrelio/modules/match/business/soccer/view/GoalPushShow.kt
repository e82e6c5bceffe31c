/*
 * Shows a short-lived popup over the current activity's window when a match event arrives, built
 * from a GoalChange that holds a type number and before and after counts for both sides. Creating
 * the object does all the work: showView inflates the layout, attaches it to the decor view and
 * starts a timer that detaches it, then setViewContent fills the texts, marks the side whose count
 * changed, and applies the soccer settings for window, sound and vibration by type. Nothing
 * happens when there is no current activity, it is not a BaseActivity, it is in an unsafe state,
 * or its decor view is not a ViewGroup.
 */
package com.telrelio.modules.match.business.soccer.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalActivityMonitorDelegate
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.matchcommon.setting.ShakeHelper
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.manager.SoccerGoalPushSound
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.match.navigation.MatchNavigator

class GoalPushShow(val task: GoalChange) {

    /**
     * Number of timer ticks taken, numbered 0 to 3; the first tick fires with no delay, so the
     * last one, where removal happens, comes about three seconds after the popup appears.
     */
    private val durationSeconds = 4L
    /**
     * Set to the decor view once the popup is attached, so the timer can remove the popup from it.
     */
    private var container: ViewGroup? = null
    /**
     * Assigned when the timer subscription is made; ticks that run while it is still null are
     * ignored, and it is disposed after the popup is removed.
     */
    private var timerDisposable: Disposable? = null

    init {
        // setViewContent runs only when showView returned an attached view, so a null result means
        // no popup, no sound and no vibration at all.
        showView()?.let { view ->
            setViewContent(view)
        }
    }

    private fun showView(): View? {
        val activity = GlobalActivityMonitorDelegate.getInstance().currentActivity
        if(activity==null){
            return null
        }
        // Activities that are not a BaseActivity get no popup, because the code reads
        // isUnSafeState and isSafeState from a BaseActivity.
        if(activity is BaseActivity){
            if(activity.isUnSafeState){
                return null
            }
            // Inflated with no parent, so the XML root's layout attributes are not applied; the
            // params set below give it wrap-content size instead.
            val root = LayoutInflater.from(activity).inflate(R.layout.match_list_soccer_goal_push, null)
            val decorView = activity.window.decorView
            root.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Centered horizontally at the bottom of the decor view and lifted 110 dp from the
                // bottom edge.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = DpiUtil.dp2px(110f)
            }
            // Only a ViewGroup decor view can take the child, so any other kind gives no popup and
            // starts no timer.
            if(decorView is ViewGroup){
                container = decorView
                container?.addView(root)
                // Ticks once per second and removes the popup on the last tick
                timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(durationSeconds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { countTime ->
                        if(timerDisposable==null){
                            // Skips ticks delivered before the subscription handle has been
                            // stored.
                            return@subscribe
                        }
                        // Removal happens only on the last tick, countTime 3 when durationSeconds
                        // is 4, and only if the activity is then in a safe state; take ends the
                        // stream after that tick either way.
                        if(durationSeconds-1 == countTime && activity.isSafeState){
                            container?.removeView(root)
                            DisposableUtil.dispose(timerDisposable)
                        }
                    }
                // The attached view is returned even though setViewContent may set it GONE by
                // settings; it stays in the decor view until the timer removes it.
                return root
            }
        }
        return null
    }

    private fun setViewContent(view: View) {
        // matchModel may be null, in which case each text below is set to null.
        val matchInfo = task.matchModel

        val goalTournamentName = view.findViewById<TextView>(R.id.goalTournamentName)
        goalTournamentName?.text = matchInfo?.tournamentName

        val goalMatchTime = view.findViewById<TextView>(R.id.goalMatchTime)
        goalMatchTime?.text = matchInfo?.matchTime

        val goalHostName = view.findViewById<TextView>(R.id.goalHostName)
        goalHostName?.text = matchInfo?.hostName;

        val goalGuestName = view.findViewById<TextView>(R.id.goalGuestName)
        goalGuestName?.text = matchInfo?.guestName;

        // The settings may be null; every toggle below then counts as off, so the popup is hidden
        // and neither sound nor vibration runs.
        val mode = MatchSettingManager.getLazyInstance().getSoccerSetting()

        val goalHostScore = view.findViewById<SoccerScoreChangeView>(R.id.goalHostScore)
        goalHostScore?.bindScore(task.hostBefore, task.hostAfter)

        val goalGuestScore = view.findViewById<SoccerScoreChangeView>(R.id.goalGuestScore)
        goalGuestScore?.bindScore(task.guestBefore, task.guestAfter);

        // Both side labels start hidden, and at most one is shown below.
        val goalHostIn = view.findViewById<TextView>(R.id.goalHostIn)
        goalHostIn?.visibility = View.GONE;

        val goalGuestIn = view.findViewById<TextView>(R.id.goalGuestIn)
        goalGuestIn?.visibility = View.GONE

        // Set only for the side whose count changed; it stays null when neither count changed, the
        // label view is missing, or the type's voice toggle is off.
        var sound: Int? = null;

        // The host side takes precedence: if both host and guest counts changed, only the host
        // label is shown and only its sound chosen.
        if(task.hostBefore != task.hostAfter){
            if(goalHostIn != null){
                goalHostIn.visibility = View.VISIBLE
                // Types 1, 2 and 3 use the resources named for goal, red card and corner; any
                // other type leaves the label visible with its layout defaults and no sound.
                when(task.type){
                    1->{
                        goalHostIn.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                        goalHostIn.background = ContextCompat.getDrawable(
                            goalHostIn.context,
                            R.drawable.match_soccer_push_in_text_bg
                        )
                        // The first label is used when the count did not rise, e.g. hostBefore 2
                        // and hostAfter 1; going from 1 to 2 gives the second label.
                        goalHostIn.text = if(task.hostAfter<=task.hostBefore) "取消进球" else "进球";
                        if(mode!=null && mode.goalWithVoice){
                            val homeTeamVoice = mode.homeTeamVoice
                            // Values 0, 1 and 2 select one of three goal sounds; any other value
                            // falls back to the default one.
                            sound = when(homeTeamVoice){
                                0 -> R.raw.match_goal_push_default
                                1 -> R.raw.match_goal_push_crazy
                                2 -> R.raw.match_goal_push_luoli
                                else -> R.raw.match_goal_push_default
                            }
                        }
                    }
                    2->{
                        goalHostIn.setTextColor(ColorUtils.getColorInt(R.color.c_white))
                        goalHostIn.background = ContextCompat.getDrawable(
                            goalHostIn.context,
                            R.drawable.match_soccer_push_red_text_bg
                        )
                        goalHostIn.text = if(task.hostAfter<=task.hostBefore) "取消红牌" else "红牌";
                        if(mode!=null && mode.redWithVoice){
                            sound = R.raw.match_red_push_voice
                        }
                    }
                    3->{
                        goalHostIn.setTextColor(ColorUtils.getColorInt(R.color.c_white))
                        goalHostIn.background = ContextCompat.getDrawable(
                            goalHostIn.context,
                            R.drawable.match_corner_push_text_bg
                        )
                        goalHostIn.text = if(task.hostAfter<=task.hostBefore) "取消角球" else "角球";
                        if(mode!=null && mode.cornerWithVoice){
                            // Corner events reuse the red-card sound resource.
                            sound = R.raw.match_red_push_voice
                        }
                    }
                }
            }
        }else if(task.guestBefore != task.guestAfter){
            if(goalGuestIn != null){
                goalGuestIn.visibility = View.VISIBLE;
                when(task.type){
                    1->{
                        goalGuestIn.setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                        goalGuestIn.background = ContextCompat.getDrawable(
                            goalGuestIn.context,
                            R.drawable.match_soccer_push_in_text_bg
                        )
                        goalGuestIn.text = if(task.guestAfter<=task.guestBefore) "取消进球" else "进球";
                        if(mode!=null && mode.goalWithVoice){
                            val awayTeamVoice = mode.awayTeamVoice
                            sound = when(awayTeamVoice){
                                0 -> R.raw.match_goal_push_default
                                1 -> R.raw.match_goal_push_crazy
                                2 -> R.raw.match_goal_push_luoli
                                else -> R.raw.match_goal_push_default
                            }
                        }

                    }
                    2->{
                        goalGuestIn.setTextColor(ColorUtils.getColorInt(R.color.c_white))
                        goalGuestIn.background = ContextCompat.getDrawable(
                            goalGuestIn.context,
                            R.drawable.match_soccer_push_red_text_bg
                        )
                        goalGuestIn.text = if(task.guestAfter<=task.guestBefore) "取消红牌" else "红牌";
                        if(mode!=null && mode.redWithVoice){
                            sound = R.raw.match_red_push_voice
                        }
                    }
                    3->{
                        goalGuestIn.setTextColor(ColorUtils.getColorInt(R.color.c_white))
                        goalGuestIn.background = ContextCompat.getDrawable(
                            goalGuestIn.context,
                            R.drawable.match_corner_push_text_bg
                        )
                        goalGuestIn.text = if(task.guestAfter<=task.guestBefore) "取消角球" else "角球";
                        if(mode!=null && mode.cornerWithVoice){
                            sound = R.raw.match_red_push_voice
                        }
                    }
                }
            }
        }
        // For each type, this sets the center icon, shows or hides the whole popup by the window
        // toggle, and plays sound and vibrates by their own toggles; the toggles are read
        // independently, so sound can play while the popup is hidden.
        when(task.type){
            1->{
                view.findViewById<ImageView>(R.id.goalCenterIcon).setImageResource(R.mipmap.match_soccer_goal_push_icon)
                if(mode!=null && mode.goalWithWindow){
                    view.visibility = View.VISIBLE;
                }else{
                    view.visibility = View.GONE;
                }
                if(mode!=null && mode.goalWithVoice){
                    SoccerGoalPushSound.getInstance().play(sound)
                }
                val hadShake = if (mode != null) mode.goalWithShake else false
                // Vibration needs the global context; without it the shake is skipped.
                if(hadShake && ApplicationUtil.getGlobalContext() != null){
                    ShakeHelper.shake(ApplicationUtil.getGlobalContext()!!)
                }
            }
            2->{
                view.findViewById<ImageView>(R.id.goalCenterIcon).setImageResource(R.mipmap.match_soccer_red_push_icon)
                if(mode!=null && mode.redWithWindow){
                    view.visibility = View.VISIBLE;
                }else{
                    view.visibility = View.GONE;
                }
                if(mode!=null && mode.redWithVoice){
                    SoccerGoalPushSound.getInstance().play(sound)
                }
                val hadShake = if (mode != null) mode.redWithShake else false
                if(hadShake && ApplicationUtil.getGlobalContext() != null){
                    ShakeHelper.shake(ApplicationUtil.getGlobalContext()!!)
                }
            }
            3->{
                view.findViewById<ImageView>(R.id.goalCenterIcon).setImageResource(R.mipmap.match_soccer_corner_push_icon)
                if(mode!=null && mode.cornerWithWindow){
                    view.visibility = View.VISIBLE;
                }else{
                    view.visibility = View.GONE;
                }
                if(mode!=null && mode.cornerWithVoice){
                    SoccerGoalPushSound.getInstance().play(sound)
                }
                val hadShake = if (mode != null) mode.cornerWithShake else false
                if(hadShake && ApplicationUtil.getGlobalContext() != null){
                    ShakeHelper.shake(ApplicationUtil.getGlobalContext()!!)
                }
            }
        }
        // Tapping anywhere on the popup root opens this match's detail screen with a fixed source
        // label; matchId is passed as null when matchModel is null.
        val rootView = view.findViewById<FrameLayout>(R.id.goalPushRootView)
        rootView.setIntervalClickListener{
            MatchNavigator.openMatchDetailTypeOne(
                it.context,
                matchInfo?.matchId,
                "进球弹窗"
            )
        }
    }

}
