/*
 * Wraps an inflated landscape player screen root and resolves twenty-nine views by id into final
 * fields in one constructor pass: bars, panels, buttons, time and info texts, a seek bar, a list
 * and the VideoView. Many fields carry names unlike their ids, so the constructor is the only
 * place that shows which layout view each field refers to.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import queek.mike.player.R;

/**
 * Binding of {@code activity_play_landscape.xml}: one field per view the screen uses, found by id.
 */
public class ActivityPlayLandscapeBinding extends ViewDataBinding {

    public final TextView backButton;
    public final LinearLayout bottomBar;
    public final TextView clearButton;
    public final TextView currentTimeText;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView formatText;
    public final TextView fullPathText;
    public final TextView infoButton;
    /**
     * infoPanel, listPanel and morePanel are typed FrameLayout, so the views under
     * R.id.rlPlayInfo, R.id.rlPlayList and R.id.rlPlayMore must be FrameLayout or a subclass.
     * Another class there throws ClassCastException when the binding is built.
     */
    public final FrameLayout infoPanel;
    public final TextView lastButton;
    public final TextView listButton;
    public final FrameLayout listPanel;
    public final ImageView lockButton;
    public final TextView moreButton;
    public final FrameLayout morePanel;
    public final TextView nameText;
    public final TextView nextButton;
    public final RecyclerView playRecycler;
    public final TextView resolutionText;
    public final SeekBar seekBar;
    public final TextView shareButton;
    public final TextView sizeText;
    public final TextView speedText;
    public final ImageView startButton;
    public final TextView titleText;
    public final LinearLayout topBar;
    public final TextView totalTimeText;
    public final VideoView videoView;

    private ActivityPlayLandscapeBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        bottomBar = root.findViewById(R.id.bottomBar);
        // clearButton reads R.id.tvPlayClear and speedText reads R.id.tvPlaySpeed. The other
        // Button fields except backButton read ivPlay-prefixed ids, and the Panel fields read
        // rlPlay-prefixed ones.
        clearButton = root.findViewById(R.id.tvPlayClear);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        dateText = root.findViewById(R.id.dateText);
        durationText = root.findViewById(R.id.durationText);
        formatText = root.findViewById(R.id.formatText);
        fullPathText = root.findViewById(R.id.fullPathText);
        infoButton = root.findViewById(R.id.ivPlayInfo);
        infoPanel = root.findViewById(R.id.rlPlayInfo);
        lastButton = root.findViewById(R.id.ivPlayLast);
        listButton = root.findViewById(R.id.ivPlayList);
        listPanel = root.findViewById(R.id.rlPlayList);
        lockButton = root.findViewById(R.id.ivPlayLock);
        moreButton = root.findViewById(R.id.ivPlayMore);
        morePanel = root.findViewById(R.id.rlPlayMore);
        nameText = root.findViewById(R.id.nameText);
        nextButton = root.findViewById(R.id.ivPlayNext);
        playRecycler = root.findViewById(R.id.playRecycler);
        resolutionText = root.findViewById(R.id.resolutionText);
        seekBar = root.findViewById(R.id.seekBar);
        shareButton = root.findViewById(R.id.ivPlayShare);
        sizeText = root.findViewById(R.id.sizeText);
        speedText = root.findViewById(R.id.tvPlaySpeed);
        startButton = root.findViewById(R.id.ivPlayStart);
        titleText = root.findViewById(R.id.titleText);
        topBar = root.findViewById(R.id.topBar);
        totalTimeText = root.findViewById(R.id.totalTimeText);
        videoView = root.findViewById(R.id.videoView);
    }

    /**
     * Returns a new wrapper per call. An id missing from the inflated layout leaves its field
     * null, so every one of the twenty-nine fields is set only if the layout defines every id.
     */
    public static ActivityPlayLandscapeBinding bind(View root) {
        return new ActivityPlayLandscapeBinding(root);
    }
}
