/*
 * Lays out one group of players from a numbered position list into a strip of up to five player
 * slots. The constructor inflates a fixed layout that supplies the five PlayerView children, and
 * setValue later finds them through findChild. groupList holds the sizes of consecutive position
 * groups as decimal strings; count picks which group to show, and the sizes of the groups before
 * it are summed into an offset. Positions offset+2 onward fill slots 0 to n-1 in order when
 * nullableIsHome is true and in reverse order otherwise. Slots that end up with no player are
 * hidden.
 */
package com.telrelio.modules.match.business.soccer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelio.modules.R;
import com.telrelio.modules.match.business.soccer.detail.model.SoccerPlayerInfo;

import java.util.List;

/**
 * Declares no fields of its own: all state lives in the inflated child views. Repeated setValue
 * calls therefore work on the same five PlayerView instances, and whatever they hold from an
 * earlier call stays unless this call changes it.
 */
public class PlayersView extends FrameLayout {


    /**
     * Delegates to the two-argument constructor, so inflation runs in exactly one place no matter
     * which constructor the framework or code uses.
     */
    public PlayersView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Used when the view is declared in XML. It passes a zero default style attribute on to the
     * full constructor.
     */
    public PlayersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the players layout with this view as root. The two-argument inflate attaches the
     * inflated children directly to this FrameLayout, so the slot ids that setValue looks up exist
     * as soon as construction finishes.
     */
    public PlayersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.score_vscore_view_live_lineup_players, this);
    }

    /**
     * Thin public wrapper over findViewById on this view's own subtree. It returns null when no
     * descendant has the id, so callers that cast and use the result need the layout to declare
     * that id.
     */
    public View findChild(int resId) {
        return findViewById(resId);
    }

    /**
     * Fills the slots for group number count (1 to 4) from list. groupList must hold at least
     * count entries, and each entry before the chosen one must parse as an int. listener,
     * playerUrl and the home flag are only forwarded unchanged to PlayerView.setName. Any count
     * outside 1 to 4, or a chosen group size outside "1" to "5", matches no branch, so nothing
     * changes and no slot's visibility is touched.
     */
    public void setValue(List<SoccerPlayerInfo> list, List<String> groupList, int count, boolean nullableIsHome, PlayerClickListener listener, String playerUrl) {


        // The slots are looked up again on every call instead of being cached. The casts assume
        // these five ids are PlayerView instances in the inflated layout; any other view type
        // fails here with a ClassCastException before any player is placed.
        PlayerView viewPlayer0 = (PlayerView) findChild(R.id.viewPlayer0);
        PlayerView viewPlayer1 = (PlayerView) findChild(R.id.viewPlayer1);
        PlayerView viewPlayer2 = (PlayerView) findChild(R.id.viewPlayer2);
        PlayerView viewPlayer3 = (PlayerView) findChild(R.id.viewPlayer3);
        PlayerView viewPlayer4 = (PlayerView) findChild(R.id.viewPlayer4);


        // The first group has an offset of zero, so its positions are the literal strings "2" up
        // to "6" rather than values computed from caseInt.
        if (count == 1) {

            // Switching on a String calls hashCode on it, so a null first entry throws a
            // NullPointerException. Entries such as "0", "6" or " 3" match no case, and the method
            // returns with every slot untouched.
            switch (groupList.get(0)) {
                case "1":
                    // Scans the whole list with no break. Every item is checked against every
                    // position test, so list order does not matter except when two items share a
                    // position; then the later item's setName call runs last on that slot.
                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Calling equals on the literal means an item whose getPosition returns
                        // null simply fails the test instead of throwing.
                        if ("2".equals(item.getPosition())) {

                            // A one-player group always uses slot 0, so no mirroring happens. The
                            // home flag is still forwarded so PlayerView can use it.
                            viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                        }

                    }

                    // Visibility is decided only after the loop, from whatever getPlayerInfo
                    // reports. If no item had position "2", slot 0 is hidden. In this branch slots
                    // 1 to 4 keep their current visibility.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    break;
                // Two positions, "2" and "3", share slots 0 and 1. The home side takes them in
                // order, and the other side takes them swapped.
                case "2":
                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        if ("2".equals(item.getPosition())) {

                            // This is the mirroring rule used in every branch: for a group of size
                            // n, the j-th position goes to slot j for home and to slot n-1-j
                            // otherwise. Here n is 2, so position "2" (j 0) lands in slot 1 for
                            // the away side.
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }

                        if ("3".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }

                    // Only slots 0 and 1 belong to a two-player group, so only they are shown or
                    // hidden. Slots 2 to 4 are not touched by this branch.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    break;
                // Three positions, "2" to "4", fill slots 0 to 2. The outer positions swap sides
                // with the home flag, and the middle one stays put.
                case "3":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        if ("2".equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // Position "3" is the middle of three (j 1). Since n-1-j is also 1, both
                        // sides use slot 1, so no home check is needed.
                        if ("3".equals(item.getPosition())) {
                            viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if ("4".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Slots 0 to 2 are updated one by one; a slot is hidden whenever its
                    // PlayerView reports no player info after the loop.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }
                    break;
                // Four positions, "2" to "5", use slots 0 to 3. With no middle slot, every
                // position depends on the home flag: home maps position p to slot p-2 and away
                // maps it to slot 5-p. For example, away position "3" goes to slot 2.
                case "4":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        if ("2".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // With n equal to 4, position "3" (j 1) lands in slot 1 at home and slot 2
                        // away, the mirror image across the four slots.
                        if ("3".equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        if ("4".equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        if ("5".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Visibility is refreshed for the four slots of this group size; slot 4 keeps
                    // its previous state.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }

                    break;
                // Five positions, "2" to "6", use every slot. Home maps p to p-2 and away maps p
                // to 6-p, so position "4" stays in slot 2 on both sides.
                case "5":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        if ("2".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if ("3".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // Position "4" is the centre of five (j 2, and n-1-j is also 2), which is
                        // why it skips the home check.
                        if ("4".equals(item.getPosition())) {
                            viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if ("5".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // The last position of the group, "6", goes to the opposite end depending
                        // on side: slot 4 at home, slot 0 away.
                        if ("6".equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }
                    // This is the only group size that sets visibility on all five slots. An empty
                    // slot among them, for example a position missing from list, is hidden, while
                    // the rest of the strip stays visible.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }
                    if (viewPlayer4.getPlayerInfo() == null) {
                        viewPlayer4.setVisibility(GONE);
                    } else {
                        viewPlayer4.setVisibility(VISIBLE);
                    }
                    break;
            }

        } else if (count == 2) {


            // The offset for the second group is the size of the first. For example, groupList
            // ["4","3","3"] with count 2 gives caseInt 4 and group size "3", so positions "6", "7"
            // and "8" are placed. A non-numeric first entry throws NumberFormatException here,
            // before the switch is reached.
            int caseInt = Integer.parseInt(groupList.get(0));

            // The size of the chosen group picks the branch. As in the first group, only "1" to
            // "5" are handled, and any other text places no one.
            switch (groupList.get(1)) {
                case "1":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // String.valueOf produces plain decimal text, so positions only match when
                        // they are written without leading zeros, signs or spaces. For instance,
                        // with caseInt 4 the test looks for exactly "6".
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                        }

                    }

                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    break;
                case "2":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // The first position of a two-player group after the offset goes to slot 0
                        // at home or slot 1 away, the same shape as the first group's two-player
                        // branch, shifted by caseInt.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }

                        // caseInt+3 is the second and last position of this group. It takes the
                        // slot the first position did not take.
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }

                    // Only the two slots of this group size are refreshed; the others keep
                    // whatever visibility they already had.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    break;
                case "3":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // With caseInt 4 and a group of three, this matches position "6", the
                        // group's first entry, which goes to slot 0 at home or slot 2 away.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // caseInt+3 is the middle of three, fixed in slot 1 for both sides.
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Visibility follows each slot's player info after every item in list has been
                    // scanned.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":

                    // Four-player group after the offset: caseInt+2 to caseInt+5 map to slots 0 to
                    // 3 at home and 3 to 0 away.
                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // The group's last position (caseInt+5) lands in slot 3 at home and slot 0
                        // away.
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Four slots are refreshed here, and slot 4 is left alone.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }

                    break;

                case "5":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Five-player group after the offset uses positions caseInt+2 to
                        // caseInt+6. With caseInt 4 that is "6" to "10", and "8" is the centre.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // caseInt+4 is the centre of five, always slot 2.
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 6).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }
                    // Each of the five slots is shown or hidden on its own, so a gap in the
                    // position numbers shows up as a single hidden slot.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }
                    if (viewPlayer4.getPlayerInfo() == null) {
                        viewPlayer4.setVisibility(GONE);
                    } else {
                        viewPlayer4.setVisibility(VISIBLE);
                    }
                    break;
            }
        } else if (count == 3) {

            // The offset for the third group is the sum of the first two sizes. For example,
            // ["4","4","2"] with count 3 gives caseInt 8 and group size "2", so positions "10" and
            // "11" are placed: slots 0 and 1 at home, slots 1 and 0 away. Either earlier entry
            // failing to parse throws NumberFormatException.
            int caseInt = Integer.parseInt(groupList.get(0)) + Integer.parseInt(groupList.get(1));

            // Fewer than three entries in groupList throws IndexOutOfBoundsException: the parse
            // above reads the first two entries, and this line reads the third.
            switch (groupList.get(2)) {
                case "1":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // A one-player third group always fills slot 0. With caseInt 8 that is
                        // position "10".
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                        }

                    }

                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    break;
                case "2":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Same two-slot rule as the earlier groups: caseInt+2 goes to slot 0 at
                        // home and slot 1 away.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }

                        // caseInt+3 takes the other of the two slots.
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }

                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    break;
                case "3":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);
                        // Three-player third group: with caseInt 8, positions "10" to "12" are
                        // placed, and the outer two swap with the home flag.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // The middle position is slot 1 regardless of side.
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Slots 0 to 2 are refreshed; slots 3 and 4 keep their prior state.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Four-player third group: caseInt+2 to caseInt+5 go to slots 0 to 3 at
                        // home and 3 to 0 away. With caseInt 7 that is positions "9" to "12".
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // caseInt+4 is the third of four (j 2), so it lands in slot 2 at home and
                        // slot 1 away.
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Four slots are refreshed after the scan.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }

                    break;

                case "5":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Five-player third group: caseInt+2 to caseInt+6. The end positions swap
                        // between slot 0 and slot 4 with the home flag.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // The centre of five stays in slot 2 for both sides.
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 6).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }
                    // Every slot's visibility is reset from its player info in this branch.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }
                    if (viewPlayer4.getPlayerInfo() == null) {
                        viewPlayer4.setVisibility(GONE);
                    } else {
                        viewPlayer4.setVisibility(VISIBLE);
                    }
                    break;
            }
        } else if (count == 4) {

            // The offset for the fourth group is the sum of the first three sizes. For example,
            // ["3","4","2","1"] with count 4 gives caseInt 9 and group size "1", so only position
            // "11" is placed, in slot 0. groupList needs at least four entries, and the first
            // three must be numeric.
            int caseInt = Integer.parseInt(groupList.get(0)) + Integer.parseInt(groupList.get(1)) + Integer.parseInt(groupList.get(2));

            // As with the other groups, a size outside "1" to "5" leaves the strip unchanged.
            switch (groupList.get(3)) {
                case "1":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);
                        // A single-player fourth group always uses slot 0, with no mirroring.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                        }

                    }

                    // Only slot 0 is refreshed in this branch.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    break;
                case "2":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Two-player fourth group: caseInt+2 goes to slot 0 at home or slot 1
                        // away, and caseInt+3 takes the other slot.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }

                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }

                    // Slots 0 and 1 are refreshed; the other three keep their visibility.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    break;
                case "3":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Three-player fourth group: the first of the three positions goes to slot
                        // 0 at home or slot 2 away, and the last does the reverse.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // The middle position of three needs no home check, since mirroring leaves
                        // slot 1 where it is.
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Slots 0 to 2 are refreshed from their player info.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }
                    break;
                case "4":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Four-player fourth group: every position depends on the home flag
                        // because four slots have no centre.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {

                            if (nullableIsHome) {
                                viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                        // caseInt+5 is the last of four, placed at slot 3 at home and slot 0 away.
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }

                        }
                    }
                    // Four slots are refreshed, and slot 4 is untouched.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }
                    break;

                case "5":

                    for (int i = 0; i < list.size(); i++) {
                        SoccerPlayerInfo item = list.get(i);

                        // Five-player fourth group: home fills slots 0 to 4 in position order, and
                        // away fills them from slot 4 down to slot 0.
                        if (String.valueOf(caseInt + 2).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 3).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        // caseInt+4 is the fixed centre slot.
                        if (String.valueOf(caseInt + 4).equals(item.getPosition())) {
                            viewPlayer2.setName(item, nullableIsHome, listener, playerUrl);
                        }
                        if (String.valueOf(caseInt + 5).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer3.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer1.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }
                        if (String.valueOf(caseInt + 6).equals(item.getPosition())) {
                            if (nullableIsHome) {
                                viewPlayer4.setName(item, nullableIsHome, listener, playerUrl);
                            } else {
                                viewPlayer0.setName(item, nullableIsHome, listener, playerUrl);
                            }
                        }

                    }
                    // All five slots are shown or hidden according to whether setName left player
                    // info on them during the scan above.
                    if (viewPlayer0.getPlayerInfo() == null) {
                        viewPlayer0.setVisibility(GONE);
                    } else {
                        viewPlayer0.setVisibility(VISIBLE);
                    }

                    if (viewPlayer1.getPlayerInfo() == null) {
                        viewPlayer1.setVisibility(GONE);
                    } else {
                        viewPlayer1.setVisibility(VISIBLE);
                    }

                    if (viewPlayer2.getPlayerInfo() == null) {
                        viewPlayer2.setVisibility(GONE);
                    } else {
                        viewPlayer2.setVisibility(VISIBLE);
                    }

                    if (viewPlayer3.getPlayerInfo() == null) {
                        viewPlayer3.setVisibility(GONE);
                    } else {
                        viewPlayer3.setVisibility(VISIBLE);
                    }
                    if (viewPlayer4.getPlayerInfo() == null) {
                        viewPlayer4.setVisibility(GONE);
                    } else {
                        viewPlayer4.setVisibility(VISIBLE);
                    }
                    break;
            }
        }


    }

}
