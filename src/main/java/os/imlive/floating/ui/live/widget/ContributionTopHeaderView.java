/*
 * A horizontal row of three equal-width columns for the top three of a contribution ranking, built
 * in code by the constructor. The arrays avatars, names, counts and columns are indexed by rank,
 * with 0 as first, while COLUMN_RANK sets the order on screen. So buildColumn stores each column's
 * views by rank, and the constructor adds the columns in screen order. setRanks can run repeatedly
 * to refill the same views from a new list.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.NumberFormater;

/**
 * Header of a contribution ranking: the top three side by side, first in the middle (larger),
 * second on the left and third on the right. Each shows avatar, name and amount; a tap opens the
 * user's profile.
 */
public class ContributionTopHeaderView extends LinearLayout {

    /**
     * Column order on screen: second, first, third.
     */
    public static final int[] COLUMN_RANK = {1, 0, 2};
    /**
     * Indexed by rank: the colors of the first, second and third place numbers.
     */
    public static final int[] RANK_COLORS = {0xFFFFC700, 0xFFC0C8D6, 0xFFE1A06B};

    public FragmentActivity mHost;
    public int rankType;
    public int screenWidth;
    /**
     * These arrays are indexed by rank, not by screen column.
     */
    public final ImageView[] avatars = new ImageView[3];
    public final TextView[] names = new TextView[3];
    public final TextView[] counts = new TextView[3];
    public final LinearLayout[] columns = new LinearLayout[3];

    public ContributionTopHeaderView(FragmentActivity host, int rankType, int screenWidth) {
        super(host);
        this.mHost = host;
        this.rankType = rankType;
        this.screenWidth = screenWidth;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dp2px(12);
        setPadding(0, pad, 0, pad);
        // A positive screenWidth fixes the width in pixels; zero or a negative value falls back to
        // MATCH_PARENT.
        setLayoutParams(new ViewGroup.LayoutParams(screenWidth > 0 ? screenWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int column = 0; column < 3; column++) {
            // Column 0 shows rank 1 (second), column 1 rank 0 (first) and column 2 rank 2 (third).
            int rank = COLUMN_RANK[column];
            // Only rank 0 gets the 72 dp avatar and the others 56 dp; buildColumn has to run
            // before the next line reads columns[rank].
            buildColumn(rank, rank == 0 ? DensityUtil.dp2px(72) : DensityUtil.dp2px(56));
            // Width 0 with weight 1 splits the row equally; with bottom gravity the columns align
            // at the bottom, so the larger first place stands taller.
            addView(columns[rank], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void buildColumn(int rank, int avatarSize) {
        LinearLayout column = new LinearLayout(mHost);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView rankTv = new TextView(mHost);
        // Shows the 1-based place, so rank 0 shows 1.
        rankTv.setText(String.valueOf(rank + 1));
        rankTv.setTextColor(RANK_COLORS[rank]);
        rankTv.setTextSize(16);
        rankTv.getPaint().setFakeBoldText(true);
        column.addView(rankTv);

        ImageView avatar = new ImageView(mHost);
        avatar.setImageResource(R.drawable.comm_head_round);
        LayoutParams avatarParams = new LayoutParams(avatarSize, avatarSize);
        avatarParams.topMargin = DensityUtil.dp2px(4);
        column.addView(avatar, avatarParams);

        TextView name = new TextView(mHost);
        name.setTextSize(13);
        name.setTextColor(0xFF333333);
        name.setMaxLines(1);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(4);
        // Padding on the sides and top only, keeping the amount close under the name.
        name.setPadding(pad, pad, pad, 0);
        column.addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView count = new TextView(mHost);
        count.setTextSize(12);
        count.setTextColor(0xFFFF5BA3);
        column.addView(count);

        columns[rank] = column;
        avatars[rank] = avatar;
        names[rank] = name;
        counts[rank] = count;
    }

    /**
     * Fills the three places from the list (first three entries); empty places show a default
     * avatar and no name.
     */
    public void setRanks(List<PKContribution> ranks) {
        for (int rank = 0; rank < 3; rank++) {
            // Entries past the third are ignored; with a null list or fewer entries the later
            // places are emptied, so a list of two fills first and second and resets third.
            PKContribution contribution = ranks != null && rank < ranks.size() ? ranks.get(rank) : null;
            UserBase user = contribution != null ? contribution.getUser() : null;
            // A contribution without a user is shown as an empty place as well.
            if (user == null) {
                avatars[rank].setImageResource(R.drawable.comm_head_round);
                names[rank].setText("虚位以待");
                counts[rank].setText("");
                // Clearing the listener keeps a place that was refilled as empty from opening the
                // previous user's profile.
                columns[rank].setOnClickListener(null);
                continue;
            }
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), avatars[rank],
                    R.drawable.comm_head_round);
            names[rank].setText(user.getName());
            // NumberFormater turns the raw count into the amount text.
            counts[rank].setText(NumberFormater.format(contribution.getCount()));
            // The uid is captured at fill time, so a tap opens the profile of the user shown when
            // the list was set.
            final long uid = user.getUid();
            columns[rank].setOnClickListener(v -> {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                intent.putExtra("uid", uid);
                mHost.startActivity(intent);
            });
        }
    }
}
