/*
 * Hosts a two-tab file screen whose picture and audio pages are child fragments, with tab labels
 * that restyle on click and an add-album button shown only for the picture page. initView builds
 * the page list once and registers this fragment as the click listener, and onClickCallback then
 * switches pages by their index in that list. A privacy button starts a dialog chain that
 * alternates between a security-question dialog and a password dialog, passing the question and
 * answer from the first into the second.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import flc.ast.databinding.FragmentFileBinding;
import flc.ast.dialog.SetAnswerDialog;
import flc.ast.dialog.SetPasswordDialog;

import java.util.ArrayList;
import java.util.List;

import util.FragmentPager;

import queek.mike.player.R;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {

    /**
     * Kept as a field so the add-album button can call into the picture page; it is null until
     * initView runs.
     */
    private AudioFragment audioFragment;
    private PictureFragment pictureFragment;
    private List<Fragment> mFragmentList;

    /**
     * Puts both tabs into the unselected look: half-transparent white text at size 15 with the
     * indicator hidden. Each tab click calls this before highlighting its own tab, so after a
     * click exactly one tab looks selected.
     */
    private void clearSelection() {
        mDataBinding.tvPictureLibrary.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvPictureLibrary.setTextSize(15);
        mDataBinding.ivPictureIndicator.setVisibility(View.GONE);
        mDataBinding.tvAudio.setTextColor(Color.parseColor("#80FFFFFF"));
        mDataBinding.tvAudio.setTextSize(15);
        mDataBinding.ivAudioIndicator.setVisibility(View.GONE);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_file;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);

        mFragmentList = new ArrayList<>();
        pictureFragment = new PictureFragment();
        mFragmentList.add(pictureFragment);
        audioFragment = new AudioFragment();
        mFragmentList.add(audioFragment);
        // List order fixes the page indices used by showFragment(): 0 is pictures, 1 is audio. Page 0 is
        // shown first.
        FragmentPager.addFragments(getChildFragmentManager(), mFragmentList, R.id.fl_container, 0);

        mDataBinding.tvPictureLibrary.setOnClickListener(this);
        mDataBinding.tvAudio.setOnClickListener(this);
        mDataBinding.ivAddAlbum.setOnClickListener(this);
        mDataBinding.ivPrivacyFile.setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // The selected look is full white at size 24 with the indicator shown. The add-album
            // button appears only on this tab because it acts on the picture page.
            case R.id.tvPictureLibrary:
                clearSelection();
                mDataBinding.tvPictureLibrary.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvPictureLibrary.setTextSize(24);
                mDataBinding.ivPictureIndicator.setVisibility(View.VISIBLE);
                FragmentPager.showFragment(0, mFragmentList);
                mDataBinding.ivAddAlbum.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAudio:
                clearSelection();
                mDataBinding.tvAudio.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvAudio.setTextSize(24);
                mDataBinding.ivAudioIndicator.setVisibility(View.VISIBLE);
                FragmentPager.showFragment(1, mFragmentList);
                mDataBinding.ivAddAlbum.setVisibility(View.GONE);
                break;
            case R.id.ivAddAlbum:
                pictureFragment.showAddAlbumDialog();
                break;
            case R.id.ivPrivacyFile:
                // With a stored password ask for it, otherwise set up the security question first
                if (SPUtil.getBoolean(getContext(), "isHavePassword", false)) {
                    passwordDialog(false, "", "");
                } else {
                    answerDialog(false);
                }
                break;
        }
    }

    /**
     * Sets isForget before show so the question dialog knows it was reached from a forgotten
     * password. Once a question and answer are given, they go straight into a password dialog in
     * set mode.
     */
    private void answerDialog(boolean isForget) {
        SetAnswerDialog dialog = new SetAnswerDialog(mContext);
        dialog.isForget = isForget;
        dialog.setListener(new SetAnswerDialog.AnswerListener() {
            @Override
            public void onAnswerSet(String question, String answer) {
                passwordDialog(true, question, answer);
            }
        });
        dialog.show();
    }

    /**
     * Opens the password dialog in file mode. In set mode it is given the question and answer just
     * collected; in check mode they stay empty, as the privacy click passes them. Choosing forgot
     * password reopens the question dialog with isForget true, so the two dialogs can call each
     * other repeatedly.
     */
    private void passwordDialog(boolean isSetPassword, String question, String answer) {
        SetPasswordDialog dialog = new SetPasswordDialog(mContext);
        dialog.isFile = true;
        dialog.isSetPassword = isSetPassword;
        if (isSetPassword) {
            dialog.question = question;
            dialog.answer = answer;
        }
        dialog.setListener(new SetPasswordDialog.ForgetPasswordListener() {
            @Override
            public void onForgetPassword() {
                answerDialog(true);
            }
        });
        dialog.show();
    }

}
