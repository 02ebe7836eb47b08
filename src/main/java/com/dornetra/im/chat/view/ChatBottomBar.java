package com.dornetra.im.chat.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.EmojiFragmentAdapter;
import com.dornetra.im.chat.adapter.EmojiPackageAdapter;
import com.dornetra.im.chat.adapter.QuickEmojiAdapter;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.EmojiBean;
import com.dornetra.im.chat.bean.EmojiPackage;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.view.audio.AudioRecorderButton;
import com.dornetra.im.chat.view.audio.VoicePlayingIcon;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.AudioPermission;
import unnamed.EmojiManager;
import unnamed.EmojiResources;
import unnamed.FeatureSwitch;
import unnamed.SoftInputChecker;
import unnamed.SoftInputObserver;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ChatBottomBar extends LinearLayout {

    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";

    private static final int CHAT_MENU_IMAGE = 1000;
    private static final int CHAT_MENU_VIDEO = 1001;
    private static final int CHAT_MENU_VOICE = 1002;
    private static final int CHAT_MENU_FILE = 1003;
    private static final int CHAT_MENU_COLLECT = 1004;
    private static final int CHAT_MENU_GEO = 1005;
    private static final int CHAT_MENU_TRANSLATE = 1006;
    private static final int CHAT_MENU_ENVELOPE = 1007;

    private AppCompatActivity activity;

    private String prefName = "softInputHeight";

    private SharedPreferences preferences;

    private InputMethodManager inputMethodManager;

    private LinearLayout emojiPanel;

    private View anchorView;

    private View chatArea;

    private View contentView;

    private ViewPager2 emojiViewPager;

    private EmojiFragmentAdapter fragmentAdapter;

    private EmojiPackageAdapter packageAdapter;

    private ConstraintLayout audioPanel;

    private ConstraintLayout quoteLayout;

    private TextView quoteNameTv;

    private TextView quoteContentTv;

    private ImageView quoteDeleteIv;

    private TextView privateChatTv;

    private ChatInputEditText inputEdt;

    private ImageView leftMenuIv;

    private ImageView emojiIv;

    private ImageView sendIv;

    private ImageView sendAudioIv;

    private ImageView imageMenuIv;

    private ImageView fileMenuIv;

    private ImageView videoMenuIv;

    private ImageView voiceMenuIv;

    private ImageView envelopeMenuIv;

    private ImageView collectMenuIv;

    private ImageView geoMenuIv;

    private ImageView translateMenuIv;

    private View rootView;

    private RecyclerView recyclerView;

    private LinearLayout voiceLayout;

    private AudioRecorderButton audioButton;

    private VoicePlayingIcon voicePlayingIcon;

    private TextView tipsTv;

    private TextView pressTipsTv;

    private TextView voiceLengthTv;

    private int softInputHeight;

    private boolean isFullEmojiMode = true;

    /**
     * 拼接好的被提及名字
     */
    public String mentionName;

    private SoftInputObserver softInputListener;

    private RecyclerView quickEmojiRv;

    private LinearLayout chatLayout;

    private ChatBottomBarCallback menuListener;

    private ChatMenuClickListener menuClickListener;

    private List<Integer> emojiCodes;

    private int maxLength;

    /**
     * 是否是引用模式
     */
    private boolean isQuoting = false;

    /**
     * 表情包列表
     */
    private List<EmojiPackage> emojiPackages;

    /**
     * 表情搜索图标
     */
    private ImageView emojiSearchIv;

    /**
     * 表情包导航栏
     */
    private RecyclerView emojiNavRv;

    private EmojiFragmentAdapter.EmojiClickListener emojiClickListener = new EmojiFragmentAdapter.EmojiClickListener() {
        @Override
        public void onEmojiClick(View view, EmojiBean emojiBean) {
            if (emojiBean.itemType == 2) {
                return;
            }
            String mInputKey = EmojiResources.texts[emojiBean.index];
            if (inputEdt.getText().length() + mInputKey.length() > (maxLength > 0 ? maxLength : 512)) {
                return;
            }
            //将表情显示到编辑框
            int index = Selection.getSelectionEnd(getInput().getText());
            if (inputEdt.getText() == null) {
                inputEdt.append(mInputKey);
            } else if (index == -1) {
                inputEdt.append(mInputKey);
            } else {
                inputEdt.getText().insert(index, mInputKey);
            }
        }

        @Override
        public void onEmojiRefresh() {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEdt.dispatchKeyEvent(event);
        }

        @Override
        public void onStickerClick(StickersBean bean) {
            if (menuListener != null) {
                menuListener.onStickerClick(bean);
            }
        }
    };

    /**
     * 表情包列表更新
     */
    private EmojiManager.ModifyListener emojiModifyListener = new EmojiManager.ModifyListener() {
        @Override
        public void onBigEmojiChanged() {
            refreshFragmentPage();
        }

        @Override
        public void onPackagesChanged() {
            refreshEmojiPackages();
        }
    };

    private boolean mEnableKeyboardChange = true;

    private boolean mEnabledRecyclerViewTouch = true;

    public ChatBottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        UserInfoApi.UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String uid = "";
        if (userInfo != null) {
            uid = userInfo.getUserUid();
        }
        EmojiManager.getInstance().init(context, uid);
    }

    public final void initView(Context context, AttributeSet attrs) {
        bindActivity((AppCompatActivity) context);
        softInputHeight = preferences.getInt(KEY_SOFT_INPUT_HEIGHT, 0);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_chat_layout, this, true);
        chatLayout = rootView.findViewById(R.id.chat_layout);
        quoteLayout = rootView.findViewById(R.id.bottom_quote_layout);
        quoteNameTv = rootView.findViewById(R.id.bottom_quote_name_tv);
        quoteContentTv = rootView.findViewById(R.id.bottom_quote_content_tv);
        quoteDeleteIv = rootView.findViewById(R.id.bottom_quote_delete_iv);
        privateChatTv = rootView.findViewById(R.id.tv_private_chat);
        inputEdt = rootView.findViewById(R.id.bottom_input_edt);
        leftMenuIv = rootView.findViewById(R.id.bottom_left_menu_iv);
        anchorView = rootView.findViewById(R.id.bottom_chat_pop_anchor_view);
        chatArea = rootView.findViewById(R.id.area_chat);
        emojiIv = rootView.findViewById(R.id.bottom_emoji_iv);
        sendIv = rootView.findViewById(R.id.bottom_send_iv);
        sendAudioIv = rootView.findViewById(R.id.bottom_send_audio);
        imageMenuIv = rootView.findViewById(R.id.bottom_menu_image_iv);
        fileMenuIv = rootView.findViewById(R.id.bottom_menu_file_iv);
        videoMenuIv = rootView.findViewById(R.id.bottom_menu_video_iv);
        voiceMenuIv = rootView.findViewById(R.id.bottom_menu_voice_iv);
        envelopeMenuIv = rootView.findViewById(R.id.bottom_menu_envelope_iv);
        collectMenuIv = rootView.findViewById(R.id.bottom_menu_collect_iv);
        geoMenuIv = rootView.findViewById(R.id.bottom_menu_geo_iv);
        translateMenuIv = rootView.findViewById(R.id.bottom_menu_translate_iv);

        quoteContentTv.setFilters(new InputFilter[]{new EmojiResources(getContext(), 18f)});
        setMaxLength(512);

        emojiCodes = new ArrayList<>();
        for (int i = 0; i < EmojiResources.drawableIds.length; i++) {
            emojiCodes.add(EmojiResources.drawableIds[i]);
        }
        setupClickListeners();
        bindInputListeners();

        // init quick tools
        quickEmojiRv = rootView.findViewById(R.id.chat_quick_emoji_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 7); // 每行 7 个
        quickEmojiRv.setLayoutManager(layoutManager);
        List<EmojiBean> list = new ArrayList<>();
        list.add(new EmojiBean(R.drawable.e_02_joy, 1, emojiCodes.indexOf(R.drawable.e_02_joy)));
        list.add(new EmojiBean(R.drawable.e_04_sweat_smile, 1, emojiCodes.indexOf(R.drawable.e_04_sweat_smile)));
        list.add(new EmojiBean(R.drawable.e_23_sob, 1, emojiCodes.indexOf(R.drawable.e_23_sob)));
        list.add(new EmojiBean(R.drawable.e_03_heart_eyes, 1, emojiCodes.indexOf(R.drawable.e_03_heart_eyes)));
        list.add(new EmojiBean(R.drawable.e_07_yum, 1, emojiCodes.indexOf(R.drawable.e_07_yum)));
        list.add(new EmojiBean(R.drawable.e_12_scream, 1, emojiCodes.indexOf(R.drawable.e_12_scream)));
        list.add(new EmojiBean(R.drawable.e_14_smirk, 1, emojiCodes.indexOf(R.drawable.e_14_smirk)));
        QuickEmojiAdapter quickEmojiAdapter = new QuickEmojiAdapter(list);
        quickEmojiRv.setAdapter(quickEmojiAdapter);
        quickEmojiAdapter.setOnItemClickListener((adapter, view, position) -> onQuickEmojiClick(list, adapter, view, position));

        EmojiManager.getInstance().addOnEmojiModifyListener(emojiModifyListener);

        updateMenuVisibility();
    }

    public void updateMenuVisibility() {
        if ("true".equals(UserManager.getInstance().getFileSwitch())) {
            fileMenuIv.setVisibility(View.VISIBLE);
        } else {
            fileMenuIv.setVisibility(View.GONE);
        }
        if ("true".equals(UserManager.getInstance().getImageSwitch())) {
            imageMenuIv.setVisibility(View.VISIBLE);
        } else {
            imageMenuIv.setVisibility(View.GONE);
        }

        translateMenuIv.setVisibility(AppConfig.translateEnabled ? VISIBLE : GONE);

        envelopeMenuIv.setVisibility(FeatureSwitch.envelope && AppConfig.envelopeAllowed
                ? View.VISIBLE : View.GONE);
    }

    public final void setupClickListeners() {
        // 删除引用
        quoteDeleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearQuote();
            }
        });

        // 表情按钮点击
        emojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int softInputHeight = ChatBottomBar.this.softInputHeight;
                inflateEmojiPanel(softInputHeight); //第一次才创建
                if (emojiPanel != null && emojiPanel.isShown()) {
                    // 1. 冻结输入区域高度，并将其权重调整为 0
                    freezeContentHeight();

                    // 2. 在不改变输入区域的情况下，先隐藏表情区域
                    hideEmojiPanel(true);

                    // 3. 更新输入区域，使其占据所有可用空间
                    scheduleEmojiPanelUpdate();
                } else {
                    if (SoftInputChecker.isLocked(activity)) { //键盘已弹出
                        // 显示 emoji 面板前，隐藏键盘
                        // 1. 冻结输入区域高度，并将其权重调整为 0
                        freezeContentHeight();

                        // 2. 在不改变输入区域的情况下，显示表情区域
                        showEmojiPanel();

                        // 3. 更新输入区域，使其占据所有可用空间
                        scheduleEmojiPanelUpdate();
                    } else {
                        // 显示表情区域
                        showEmojiPanel();
                    }

                    refreshEmojiPackages();
                    refreshFragmentPage();

                    hideAudioPanel();
                    showSendButton(true);
                }
            }
        });

        // 发送消息 Button
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    String content = inputEdt.getText().toString();
                    menuListener.onSendMessage(content, getAtInfo());
                }
            }
        });

        // 发送语音消息
        sendAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                hideEmojiPanel(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRecording();
                    }
                }, 200);
            }
        });

        ClickUtils.applySingleDebouncing(imageMenuIv, this::onImageMenuClick);
        ClickUtils.applySingleDebouncing(collectMenuIv, this::onCollectMenuClick);
        ClickUtils.applySingleDebouncing(envelopeMenuIv, this::onEnvelopeMenuClick);
        ClickUtils.applySingleDebouncing(fileMenuIv, this::onFileMenuClick);
        ClickUtils.applySingleDebouncing(videoMenuIv, this::onVideoMenuClick);
        ClickUtils.applySingleDebouncing(voiceMenuIv, this::onVoiceMenuClick);
        ClickUtils.applySingleDebouncing(geoMenuIv, this::onGeoMenuClick);
        ClickUtils.applySingleDebouncing(translateMenuIv, this::onTranslateMenuClick);
    }

    private void onImageMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_IMAGE);
        }
    }

    private void onCollectMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_COLLECT);
        }
    }

    private void onEnvelopeMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_ENVELOPE);
        }
    }

    private void onFileMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_FILE);
        }
    }

    private void onVideoMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_VIDEO);
        }
    }

    private void onVoiceMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_VOICE);
        }
    }

    private void onGeoMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_GEO);
        }
    }

    private void onTranslateMenuClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(CHAT_MENU_TRANSLATE);
        }
    }

    /**
     * 显示表情面板
     */
    public final void showEmojiPanel() {
        int height = this.softInputHeight;

        if (height <= 0) {
            height = dpToPx(300);
        }

        hideKeyboard();  // 将输入法隐藏

        String.format("showEmotionLayout: softInputHeight==%s ，default == %s", height, dpToPx(300));
        height = Math.max(height, dpToPx(300));
        emojiPanel.getLayoutParams().height = height;

        emojiIv.setImageResource(R.drawable.ic_chat_emoji_checked);

        emojiPanel.setVisibility(VISIBLE);

        emojiPanel.requestLayout();

        // 滚动到最后一条消息
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        Objects.requireNonNull(layoutManager).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
    }

    /**
     * 隐藏表情面板
     */
    public final void hideEmojiPanel(boolean isRefocus) {
        if (emojiPanel != null && emojiPanel.isShown()) {
            emojiPanel.setVisibility(GONE);
            //给表情设置为没有选中的图片
            emojiIv.setImageResource(R.drawable.ic_chat_emoji);
            if (isRefocus) {
                requestInputFocus();
            }
        }
    }

    /**
     * 冻结内容部分高度，并将其权重调整为 0
     */
    public final void freezeContentHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = contentView.getHeight();
        layoutParams.weight = 0.0F;
    }

    /**
     * 恢复内容区域权重为 1
     */
    private void updateContentWeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.weight = 1F;

        if (emojiPanel != null && emojiPanel.isShown()) {
            emojiPanel.requestLayout();
        }
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        if (inputEdt == null) {
            return;
        }
        inputEdt.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(inputEdt.getWindowToken(), 0);
    }

    /**
     * 触发输入框获取焦点
     */
    public final void requestInputFocus() {
        if (inputEdt == null) {
            return;
        }
        inputEdt.requestFocus();
        inputEdt.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(inputEdt, 0);
                //定位到消息底部
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                Objects.requireNonNull(layoutManager).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
            }
        });
    }

    /**
     * 初始化表情区域
     */
    public final void inflateEmojiPanel(int softInputHeight) {
        if (emojiPanel == null) {
            View panelView = ((ViewStub) rootView.findViewById(R.id.bottom_emoji_stub)).inflate();
            emojiPanel = panelView.findViewById(R.id.emoji_panel_ll);
            emojiSearchIv = panelView.findViewById(R.id.emoji_search_iv);
            emojiNavRv = panelView.findViewById(R.id.rv_emoji_nav);

            ViewGroup.LayoutParams layoutParams = emojiPanel.getLayoutParams();
            layoutParams.height = Math.max(softInputHeight, dpToPx(300));
            emojiPanel.setLayoutParams(layoutParams);

            emojiViewPager = panelView.findViewById(R.id.vp);
            initEmojiViewPager(activity, emojiSearchIv, emojiNavRv);
        }
    }

    public final int dpToPx(int dpValue) {
        // 获取当前屏幕密度
        float density = getResources().getDisplayMetrics().density;
        // 四舍五入计算像素值
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 初始化语音面板
     */
    public final void initAudioPanel() {
        if (audioPanel == null) {
            AudioPermission.request(new AudioPermission.Callback() {
                @Override
                public void onGranted(@NonNull List<String> granted) {

                }

                @Override
                public void onDenied(@NonNull List<String> denied, @NonNull List<String> deniedForever) {
                    ToastUtils.show(getResources().getString(R.string.audio_toast_permission_denied));
                }
            });
            View audioView = ((ViewStub) rootView.findViewById(R.id.bottom_audio_stub)).inflate();
            audioPanel = audioView.findViewById(R.id.audio_panel_ll);
            audioButton = audioView.findViewById(R.id.record_button);
            voiceLayout = audioView.findViewById(R.id.layout_voice);
            voiceLengthTv = audioView.findViewById(R.id.tv_voice_length);
            audioButton.setVoiceLength(voiceLengthTv);
            pressTipsTv = audioView.findViewById(R.id.tv_press_tips);
            voicePlayingIcon = audioView.findViewById(R.id.image_audio_voice);
            tipsTv = audioView.findViewById(R.id.tv_tips);
            audioButton.setVoiceImage(voicePlayingIcon);
            String second = "0";
            voiceLengthTv.setText(getResources().getString(R.string.audio_length, second));
        }
    }

    /**
     * 隐藏语音面板
     */
    public final void hideAudioPanel() {
        if (audioPanel != null && audioPanel.isShown()) {
            audioPanel.setVisibility(GONE);
        }
    }

    public final void showAudioPanel() {
        audioPanel.setVisibility(VISIBLE);
        audioPanel.requestLayout();
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        Objects.requireNonNull(layoutManager).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
    }

    public final void startRecording() {
        initAudioPanel();
        showAudioPanel();
        if (audioButton != null) {
            audioButton.setAudioFinishRecorderListener(new AudioRecorderButton.FinishListener() {
                @Override
                public void onError() {
                    ToastUtils.show(getResources().getString(R.string.audio_toast_error));
                }

                @Override
                public void onFinish(String audioPath) {
                    if (menuListener != null) {
                        menuListener.onVoiceSend(audioPath);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onEnd(boolean isTooShort) {
                    if (isTooShort) {
                        ToastUtils.show(getResources().getString(R.string.audio_toast_too_short));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.audio_toast_cancel));
                    }
                }
            });
            audioButton.setChangeStateListener(new AudioRecorderButton.StateListener() {
                @Override
                public void onStateChanged(int state) {
                    voiceLayout.setVisibility(VISIBLE);
                    pressTipsTv.setVisibility(GONE);
                    if (state == 2) {
                        voiceLayout.setBackgroundResource(R.drawable.shape_click);
                        audioButton.setBackgroundResource(R.drawable.ic_audio_press);
                        tipsTv.setText(getResources().getString(R.string.audio_slide_cancel_send));
                        chatLayout.setVisibility(GONE);
                        quickEmojiRv.setVisibility(GONE);
                    } else if (state == 3) {
                        voiceLayout.setBackgroundResource(R.drawable.shape_click);
                        audioButton.setBackgroundResource(R.drawable.ic_audio_press);
                        tipsTv.setText(getResources().getString(R.string.audio_slide_cancel_send));
                    } else if (state == 4) {
                        audioButton.setBackgroundResource(R.drawable.ic_audio_cancel);
                        voiceLayout.setBackgroundResource(R.drawable.audio_tips_bg_cancel);
                        tipsTv.setText(getResources().getString(R.string.audio_up_cancel_send));
                    } else if (state == 5) {
                        voiceLayout.setBackgroundResource(R.drawable.shape_click);
                        audioButton.setBackgroundResource(R.drawable.ic_audio_normal);
                        tipsTv.setText(getResources().getString(R.string.audio_slide_cancel_send));
                        voiceLayout.setVisibility(GONE);
                        pressTipsTv.setVisibility(VISIBLE);
                        chatLayout.setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 显示/隐藏发送按钮
     */
    public final void showSendButton(boolean showSendButton) {
        if (showSendButton) {
            sendAudioIv.setVisibility(GONE);
            sendIv.setVisibility(VISIBLE);
        } else {
            sendAudioIv.setVisibility(VISIBLE);
            sendIv.setVisibility(GONE);
        }
    }

    public final void scheduleEmojiPanelUpdate() {
        inputEdt.postDelayed(this::updateContentWeight, 250);
    }

    /**
     * 设置输入框最大长度，小于等于 0 时为 512
     *
     * @param maxLength maxLength 的大小
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        inputEdt.setFilters(new InputFilter[]{new EmojiResources(getContext(), 16f), new InputFilter.LengthFilter(maxLength <= 0 ? 512 : maxLength)});
    }

    /**
     * 应用提及 - 核心提取方法
     */
    public final void applyMention(String uid, String name, boolean keyboardVisible) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }
        if (inputEdt == null) {
            return;
        }
        if (uid == null || uid.isEmpty()) {
            return;
        }
        ArrayList<String> username = new ArrayList<String>() {
            {
                add(name);
            }
        };
        ArrayList<String> uuid = new ArrayList<String>() {
            {
                add(uid);
            }
        };
        buildMentionName(username, uuid);
        Map<String, String> map = new HashMap<>();
        map.put("@" + mentionName, uid);
        inputEdt.setMentionMap(map);
        int index = inputEdt.getSelectionEnd();
        if (index != -1) {
            String atString = "@" + mentionName;
            SpannableStringBuilder spn = new SpannableStringBuilder(atString);
            spn.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary)), 0, atString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEdt.getText().insert(index, spn);
            inputEdt.setSelection(index + atString.length());
        }
        if (keyboardVisible && !SoftInputChecker.isLocked(activity)) {
            boolean hasOpenedPlugin;
            if ((emojiPanel != null && emojiPanel.isShown()) || (audioPanel != null && audioPanel.isShown())) {
                hasOpenedPlugin = true;
            } else {
                hasOpenedPlugin = false;
            }
            if (hasOpenedPlugin) {
                freezeContentHeight();
            }
            hideAudioPanel();
            showSendButton(true);
            hideEmojiPanel(false);
            if (hasOpenedPlugin) {
                scheduleEmojiPanelUpdate();
            }
            mEnabledRecyclerViewTouch = false;
            inputEdt.requestFocus();
            inputMethodManager.showSoftInput(inputEdt, 0);
            inputEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEnabledRecyclerViewTouch = true;
                }
            }, 1000);
        }
    }


    private void onEmojiSearchClick(View v) {
        if (menuListener != null) {
            menuListener.onEmojiSearchClick();
        }
    }

    private void onPackageTabClick(BaseQuickAdapter adapter, View view, int position) {
        if (emojiPackages != null) {
            for (int i = 0; i < emojiPackages.size(); i++) {
                emojiPackages.get(i).isSelect = false;
            }

            if (position < emojiPackages.size()) {
                emojiPackages.get(position).isSelect = true;
            }
        }

        if (emojiViewPager != null) {
            emojiViewPager.setCurrentItem(position);
        }
    }

    /**
     * 初始化表情面板
     */
    public final void initEmojiViewPager(AppCompatActivity activity, ImageView emojiSearchIv, RecyclerView emojiNavRv) {
        if (this.isFullEmojiMode) {
            emojiPackages = EmojiManager.getEmojiPackages();
        } else {
            emojiPackages = EmojiManager.getFullEmojiPackages();
            emojiSearchIv.setVisibility(GONE);
            emojiNavRv.setVisibility(GONE);
            rootView.findViewById(R.id.ll_emoji_bottom).setVisibility(GONE);
        }
        emojiPackages.addAll(EmojiManager.getInstance().getBigEmojiPackages());
        fragmentAdapter = new EmojiFragmentAdapter(activity, emojiClickListener, emojiPackages);
        emojiViewPager.setOffscreenPageLimit(20);
        emojiViewPager.setAdapter(fragmentAdapter);
        emojiViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (emojiPackages != null) {
                    for (int i = 0; i < emojiPackages.size(); i++) {
                        emojiPackages.get(i).isSelect = false;
                    }

                    if (position < emojiPackages.size()) {
                        emojiPackages.get(position).isSelect = true;
                        if (emojiNavRv != null) {
                            emojiNavRv.smoothScrollToPosition(position);
                        }
                    }
                }

                if (packageAdapter != null) {
                    packageAdapter.notifyDataSetChanged();
                }
            }
        });

        emojiSearchIv.setOnClickListener(this::onEmojiSearchClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        emojiNavRv.setLayoutManager(layoutManager);
        emojiNavRv.setHasFixedSize(true);

        int emojiPos = emojiViewPager.getCurrentItem();
        if (emojiPos < emojiPackages.size()) {
            emojiPackages.get(emojiPos).isSelect = true;
        }

        packageAdapter = new EmojiPackageAdapter(emojiPackages);
        packageAdapter.setOnItemClickListener(this::onPackageTabClick);
        emojiNavRv.setAdapter(packageAdapter);
    }

    /**
     * 拼接被提及的名字，名字为空时使用 uid
     */
    public final void buildMentionName(ArrayList<String> username, ArrayList<String> uuid) {
        mentionName = "";
        StringBuilder userName = new StringBuilder("");
        for (int i = 0; i < uuid.size(); i++) {
            if (TextUtils.isEmpty(username.get(i))) {
                userName.append(uuid.get(i)).append(" ").append("@");
            } else {
                userName.append(username.get(i)).append(" ").append("@");
            }
        }
        mentionName = userName.toString();
        if (!mentionName.isEmpty()) {
            mentionName = mentionName.substring(0, mentionName.length() - 1);
        }
    }

    public ArrayList<HashMap<String, Object>> getAtInfo() {
        if (inputEdt != null) {
            ArrayList<HashMap<String, Object>> mentionList = inputEdt.getMentionList();
            Collections.sort(mentionList, ChatBottomBar::compareByStart);
            return mentionList;
        } else {
            return null;
        }
    }

    public static int compareByStart(final HashMap<String, Object> o1, final HashMap<String, Object> o2) {
        if (((Integer) o1.get("start")) < ((Integer) o2.get("start"))) {
            return -1;
        } else {
            return 1;
        }
    }

    public static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * 绑定 Activity
     */
    public void bindActivity(AppCompatActivity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        preferences = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * 绑定 input 点击显示键盘
     */
    public final void bindInputListeners() {
        inputEdt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiPanel != null && emojiPanel.isShown()) {
                        // 1. 冻结输入区域高度，并将其权重调整为 0
                        freezeContentHeight();
                        // 2. 在不改变输入区域的情况下，隐藏表情区域
                        hideEmojiPanel(true);
                        hideAudioPanel();
                        // 3. 更新输入区域，使其占据所有可用空间
                        scheduleEmojiPanelUpdate();
                    }
                }
                return false;
            }
        });

        inputEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideAudioPanel();
                    showSendButton(true);
                }
            }
        });

        inputEdt.setOnEditorActionListener(ChatBottomBar::onEditorAction);

        inputEdt.setOnMentionInputListener(new ChatInputEditText.MentionInputListener() {
            @Override
            public void onMentionInput(String text) {
                if (text.equals("@") || text.equals("＠")) {
                    if (menuListener != null) {
                        menuListener.onMentionTrigger();
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移除表情更新监听
        EmojiManager.getInstance().removeOnEmojiModifyListener(emojiModifyListener);
        if (softInputListener != null) {
            softInputListener.release();
        }
    }

    /**
     * 设置输入框 内容
     */
    public void setInputWithMentions(String content, List<TextMsgContent.AtUser> list) {
        String[] strArr = content.split("\\u000b");
        if (strArr.length > 1) {
            for (int i = 0; i < strArr.length; i++) {
                String str = strArr[i];
                int pos = list.indexOf(new TextMsgContent.AtUser(str));
                if (pos >= 0) {
                    String name = list.get(pos).getName();
                    insertMentionText(str, name, true);
                } else {
                    String showName = str;
                    if (i != 0 && str.length() > 1) {
                        showName = str.substring(1);
                    }
                    inputEdt.append(showName);
                }
            }
        } else {
            inputEdt.setText(content);
        }
    }

    public void setChatBottomBarCallback(ChatBottomBarCallback callback) {
        this.menuListener = callback;
    }

    public void setOnChatBottomMenuClickListener(ChatMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void addLeftMenuClick(OnClickListener listener) {
        leftMenuIv.setOnClickListener(listener);
    }

    public void showQuote(String name, String context) {
        if (chatArea.getVisibility() == GONE) {
            clearQuote();
        } else {
            isQuoting = true;
            quoteLayout.setVisibility(VISIBLE);
            quoteNameTv.setText(getResources().getString(R.string.chat_quote_name_template, name));
            quoteContentTv.setText(context);
            if (emojiPanel != null && emojiPanel.isShown()) {
                freezeContentHeight();
                hideEmojiPanel(true);
                scheduleEmojiPanelUpdate();
            } else {
                requestInputFocus();
            }
        }
    }

    public void clearQuote() {
        quoteLayout.setVisibility(GONE);
        quoteNameTv.setText("");
        quoteContentTv.setText("");
        if (menuListener != null) {
            menuListener.onQuoteClose();
        }
        isQuoting = false;
    }

    public void showPrivateChat(String content) {
        chatArea.setVisibility(GONE);
        privateChatTv.setVisibility(VISIBLE);
        quickEmojiRv.setVisibility(GONE);
        clearQuote();
        clearInput();
        setPrivateChatText(content);
    }

    public void setPrivateChatText(String content) {
        if (privateChatTv.getVisibility() == VISIBLE) {
            privateChatTv.setText(content);
        }
    }

    public void hidePrivateChat() {
        setPrivateChatText("");
        privateChatTv.setVisibility(GONE);
        chatArea.setVisibility(View.VISIBLE);
    }

    private RecyclerView getRecyclerView() {
        return recyclerView != null ? recyclerView : contentView.findViewById(R.id.chat_rv);
    }

    public ChatBottomBar setRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        return this;
    }

    public TextView getQuoteContent() {
        if (rootView != null) {
            return quoteContentTv;
        }
        return null;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public EditText getInput() {
        if (rootView != null) {
            if (inputEdt == null) {
                inputEdt = rootView.findViewById(R.id.bottom_input_edt);
            }
            return inputEdt;
        }
        return null;
    }

    public void clearInput() {
        inputEdt.setText("");
    }

    public ImageView getImageMenuWidget() {
        return imageMenuIv;
    }

    public ImageView getFileMenuWidget() {
        return fileMenuIv;
    }

    public ImageView getVideoCallMenuWidget() {
        return videoMenuIv;
    }

    public ImageView getVoiceCallMenuWidget() {
        return voiceMenuIv;
    }

    public ImageView getCollectMenuWidget() {
        return collectMenuIv;
    }

    public ImageView getGeoMenuWidget() {
        return geoMenuIv;
    }

    public ImageView getTranslateMenuWidget() {
        return translateMenuIv;
    }

    public void setmEnableKeyboardChange(boolean mEnableKeyboardChange) {
        this.mEnableKeyboardChange = mEnableKeyboardChange;
    }

    public void setmEnabledRecyclerViewTouch(boolean mEnabledRecyclerViewTouch) {
        this.mEnabledRecyclerViewTouch = mEnabledRecyclerViewTouch;
    }

    /**
     * 点击底部 RecyclerView 时，隐藏快捷工具或表情包
     */
    public void setContentView(View rootMessageView) {
        this.contentView = rootMessageView;
        softInputListener = new SoftInputObserver(activity, rootMessageView);
        softInputListener.setListener(new SoftInputObserver.Callback() {
            @Override
            public void onSoftInputChanged(boolean showed, int height) {
                if (!ChatBottomBar.this.mEnableKeyboardChange) {
                    return;
                }

                if (showed) {
                    RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                    Objects.requireNonNull(layoutManager).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
                }

                int emojiSoftInputHeight = ChatBottomBar.this.preferences.getInt(KEY_SOFT_INPUT_HEIGHT, 0);
                if (emojiSoftInputHeight <= 0) {
                    ChatBottomBar.this.preferences.edit().putInt(KEY_SOFT_INPUT_HEIGHT, height).apply();
                    ChatBottomBar.this.softInputHeight = height;
                }
            }

            @Override
            public int getOffset() {
                return 0;
            }
        });

        getRecyclerView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (ChatBottomBar.this.mEnabledRecyclerViewTouch) {
                    hideEmojiPanel(false);
                    hideKeyboard();
                    hideAudioPanel();
                    if (getInput() != null) {
                        if (getInput().getText().length() != 0 || isQuoting) {
                            showSendButton(true);
                        } else {
                            showSendButton(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 插入提及
     *
     * @param keepTrigger true=只插入 mention（触发符已存在），false=先删除触发符再插入
     */
    public void insertMentionText(String uid, String name, boolean keepTrigger) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }
        if (!keepTrigger) {
            int cursor = inputEdt.getSelectionEnd();
            if (cursor > 0) {
                inputEdt.getText().delete(cursor - 1, cursor);
            }
        }
        applyMention(uid, name, false);
    }

    public void applyMentionIfReady(String uid, String name) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }
        if (inputEdt == null) {
            return;
        }
        applyMention(uid, name, true);
    }

    public void refreshEmojiPackages() {
        EmojiManager.getInstance().loadPackages(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 记录当前页面下标
                            int currentPos = emojiViewPager.getCurrentItem();
                            String curPkgId = emojiPackages.get(currentPos).id;
                            // 判断当前包是否还在原位置
                            boolean hasFound = false;
                            // 总包列表改变，需要清空本地包列表，重新填充
                            List<EmojiPackage> pkgs = EmojiManager.getEmojiPackages();
                            List<BigEmojiPackage> bigPkgs = EmojiManager.getInstance().getBigEmojiPackages();
                            emojiPackages.clear();
                            emojiPackages.addAll(pkgs);
                            emojiPackages.addAll(bigPkgs);

                            if (currentPos < emojiPackages.size() && emojiPackages.get(currentPos).id.equals(curPkgId)) {
                                emojiPackages.get(currentPos).isSelect = true;
                                hasFound = true;
                            }

                            fragmentAdapter.notifyDataSetChanged();
                            packageAdapter.notifyDataSetChanged();
                            if (!hasFound && emojiViewPager != null) {
                                emojiViewPager.setCurrentItem(0);
                            }
                            fragmentAdapter.updateBigEmojiPackages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void refreshFragmentPage() {
        try {
            if (emojiViewPager != null) {
                int currentItem = emojiViewPager.getCurrentItem();
                fragmentAdapter.refreshLikeEmojis(currentItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onQuickEmojiClick(List<EmojiBean> list, BaseQuickAdapter adapter, View view, int position) {
        EmojiBean emojiBean = list.get(position);
        if (emojiBean.getItemType() == 2) {
            return;
        }
        showSendButton(true);
        EmojiFragmentAdapter.EmojiClickListener emojiClickListener = this.emojiClickListener;
        if (emojiClickListener != null) {
            emojiClickListener.onEmojiClick(view, emojiBean);
        }
    }

    /**
     * 底部菜单回调
     */
    public interface ChatMenuClickListener {
        void onMenuClick(int menuId);
    }

    public interface ChatBottomBarCallback {
        void onSendMessage(String context, ArrayList<HashMap<String, Object>> atInfo);

        void onStickerClick(StickersBean bean);

        void onQuoteClose();

        void onVoiceSend(String audio);

        void onEmojiSearchClick();

        void onMentionTrigger();
    }

    public void setMenuVisibility(int menuId, boolean visible) {
        switch (menuId) {
            case CHAT_MENU_IMAGE:
                imageMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_FILE:
                fileMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_VIDEO:
                videoMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_VOICE:
                voiceMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_COLLECT:
                collectMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_GEO:
                geoMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
            case CHAT_MENU_TRANSLATE:
                translateMenuIv.setVisibility(visible ? VISIBLE : GONE);
                break;
        }
    }

    public void hideInputIfIdle() {
        boolean isEmojiPanelShown = (emojiPanel != null && emojiPanel.isShown());
        if (!isEmojiPanelShown && (getInput() == null || getInput().getText().length() <= 0) && !isQuoting) {
            inputEdt.clearFocus();
            showSendButton(false);
        }
    }
}
