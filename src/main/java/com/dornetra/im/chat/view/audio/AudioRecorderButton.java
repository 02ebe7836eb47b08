/*
 * Press-and-hold button that records a voice message through the AudioRecorder singleton. It
 * reports results through FinishListener and state changes through StateListener. On press it
 * requests audio permission, and starts recording only if the finger is still down when permission
 * is granted. Dragging more than 150 px above the button shows the cancel state, and release then
 * cancels or stops. The recorder callbacks update an optional length TextView and VoicePlayingIcon
 * and stop at maxDuration. The flags pressed, permitted and finished are shared between touch
 * handling, the permission callback and these recorder callbacks.
 */
package com.dornetra.im.chat.view.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.LogUtils;
import com.dornetra.im.chat.R;

import java.util.List;

import unnamed.AudioPermission;
import unnamed.AudioRecorder;
import unnamed.RecordListener;

public class AudioRecorderButton extends AppCompatButton {

    public  TextView lengthText;
    /**
     * Handed to the recorder in the two-argument constructor; the one-argument constructor chains
     * to it, so both register it.
     */
    public RecordListener recordListener = new RecordListener() {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onVolumeChanged(int db) {
            if(voiceIcon!=null){
                // The level is passed straight to the icon, which uses it as the phase of a sine
                // when sizing its bars.
                voiceIcon.animate(db);
            }
        }

        @Override
        public void onProgress(final long milliseconds) {
            LogUtils.dTag("AudioRecorderButton", "录制时间"+milliseconds);
            // The length text is updated on every progress tick before the time limit is checked.
            showLength(milliseconds);
            //达到最长时长，自动停止录制
            if (milliseconds>=maxDuration && !finished) {
                // Setting finished here makes a later release skip its own stop call, so each
                // press issues stop or cancel at most once.
                finished = true;
                AudioRecorder.getInstance().stop();
            }
        }

        @Override
        public void onTooShort() {
            LogUtils.dTag("AudioRecorderButton", "录制时间太短");
            // Reported as onEnd(true), whereas a recorder cancel is reported as onEnd(false).
            notifyEnd(true);
        }

        @Override
        public void onStart() {
            LogUtils.dTag("AudioRecorderButton", "录制开始");
        }

        @Override
        public void onCancel() {
            LogUtils.dTag("AudioRecorderButton", "录制取消");
            notifyEnd(false);
        }

        @Override
        public void onError() {
            LogUtils.dTag("AudioRecorderButton", "录制错误");
            notifyError();
        }

        @Override
        public void onComplete(final String filePath) {
           LogUtils.dTag("AudioRecorderButton", "录制完成路径："+filePath);
            // The state is reset before onFinish, so the listener already sees ENDED.
            resetState();
            if (finishListener != null) {
                finishListener.onFinish(filePath);
            }
        }
    };


    public void setAudioFinishRecorderListener(FinishListener listener) {
        finishListener = listener;
    }

    public void setChangeStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * The notify methods all reset pressed and the state first, then call the listener only if one
     * is set.
     */
    public final void notifyError() {
        resetState();
        if (finishListener != null) {
            finishListener.onError();
        }
    }

    public final void notifyEnd(boolean record) {
        resetState();
        if (finishListener != null) {
            finishListener.onEnd(record);
        }
    }

    public final void notifyCancel() {
        resetState();
        if (finishListener != null) {
            finishListener.onCancel();
        }
    }

    /////////////////////
    // 监听接口
    /////////////////////
    //录制完成的回调

    public interface FinishListener {
        //录制完成
        void onFinish(String filePath);
        //取消了录制
        void onCancel();
        //结束录制
        void onEnd(boolean finishImmediately);
        //错误,录制失败
        void onError();
    }

    //状态改变的监听


    public interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * Holds one of the private constants NORMAL to ENDED; it starts at NORMAL and changes only
     * through setState.
     */
    public int state = NORMAL;
    /**
     * 60,200 ms, compared with the milliseconds passed to onProgress.
     */
    public long maxDuration = 60*1000+200;
    public VoicePlayingIcon voiceIcon;

    /**
     * True while a finger is down; the permission callback checks it so that a release before the
     * grant does not start recording.
     */
    public boolean pressed = false;



    /**
     * Result of the latest permission request; release and move only act on the recorder or state
     * when it is true.
     */
    public boolean permitted = false;

    public AudioRecorderButton(Context context) {
        this(context,null);

    }

    public FinishListener finishListener;
    public StateListener stateListener;
    /**
     * Cleared on each press and set on release or auto-stop, so stop or cancel is sent once per
     * press.
     */
    public boolean finished = false;
    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
       AudioRecorder.getInstance().setRecordListener(recordListener);

    }

    /**
     * Notifies even when the state is unchanged, so the listener hears about every ACTION_MOVE
     * event.
     */
    public final void setState(int newState) {
        this.state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    public final void resetState() {
        pressed = false;
        setState(ENDED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button gets the default touch handling and never records.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {

            // A cancelled gesture, a lifted extra finger and the final release all end the press
            // in the same way.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                pressed = false;
                //手指抬起，在按钮上方时取消录制，否则结束录制
                if (permitted && !finished) {
                    finished = true;
                    // Releasing more than 150 px above the top edge of the button, where the cancel
                    // state is shown, cancels the recording. Releasing anywhere else stops and keeps it.
                    if (event.getY()+150 < 0) {

                        AudioRecorder.getInstance().cancel();
                    } else {

                        AudioRecorder.getInstance().stop();
                    }

                }
                break;
            // A second finger going down also restarts the press and asks for permission again.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                finished = false;
                // The grant may arrive after the finger has lifted, which is why onGranted checks
                // pressed before starting.
                AudioPermission.request(new AudioPermission.Callback(){
                    @Override
                    public void onGranted(@NonNull List<String> permissions) {
                        permitted = true;
                        if (pressed) {
                            setState(START);
                            AudioRecorder.getInstance().start();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, @NonNull List<String> grantedList) {
                        permitted = false;
                        notifyCancel();
                        super.onDenied(permissions, grantedList);
                    }
                });
                // Returning true claims the gesture, so the move and up events that follow come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (permitted && pressed) {
                    // Uses the same 150 px threshold as release, so the state shown matches what
                    // releasing there would do.
                    if (event.getY()+150 < 0) {
                        setState(CANCEL);
                    } else {
                        setState(RECORDING);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private static final int NORMAL = 1;

    private static final int START = 2;
    private static final int RECORDING = 3;

    private static final int CANCEL = 4;
    private static final int ENDED = 5;
    //设置语音文字长度的textview
    public void setVoiceLength(TextView textView) {
        this.lengthText = textView;
    }
    //设置播放动画的image
    public void setVoiceImage(VoicePlayingIcon voiceIcon) {
        this.voiceIcon = voiceIcon;
    }

    /**
     * Shows whole seconds by integer division, e.g. 5,900 ms shows 5, formatted into
     * R.string.audio_length.
     */
    public final void showLength(long length) {
        if (lengthText!=null) {
            String timeS = length/1000+"";

            String textS = getResources().getString(R.string.audio_length,timeS);
            lengthText.setText(textS);
        }
    }

}
