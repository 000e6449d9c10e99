/*
 * Shows whether the signed-in user has WeChat, QQ and Weibo bound, and lets each row's button
 * start a bind or an unbind through ThirdPlatformHandler. On every resume, and after every handler
 * callback, initBindData first resets all three rows to the unbound look. It then marks as bound
 * each platform found in User.getInstance().getBindThirdPlatforms(). onClick chooses between bind
 * and unbind by reading the button text that setBindState wrote. onActivityResult passes activity
 * results on to the handler, so the handler can finish flows that return through another screen.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.listeners.ThirdPlatformHandler;

import java.util.List;

/**
 * 第三方平台绑定
 * 微信/QQ/微博等
 */
public class ThirdPlatformBindActivity extends JBaseActivity implements View.OnClickListener{


    private WrapToolbar wrapToolbar;
    /**
     * Nickname labels, one per platform; each shows "(nickname)" when bound and is empty when
     * unbound.
     */
    private TextView tvWeiXinNick,tvQQNick,tvWeiboNick;
    /**
     * Row buttons; their current text doubles as the bound or unbound state that onClick reads.
     */
    private TextView btnBindWeiXin, btnBindQQ,btnBindWeibo;
    /**
     * onClick decides between bind and unbind by comparing a button's text with this value, which
     * setBindState writes for the unbound state.
     */
    private static final String BIND_STR = "立即绑定";
    /**
     * Platform icons, switched between the coloured image for bound and the grey image for
     * unbound.
     */
    private ImageView iconWeixin,iconQQ,iconWeibo;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_third_platform_bind;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // Both onClick and onActivityResult use this handler; onActivityResult checks it for null
        // before forwarding.
        handler = new ThirdPlatformHandler(this);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("绑定第三方平台");

        iconWeixin = findViewById(R.id.icon_weixin);
        iconQQ = findViewById(R.id.icon_qq);
        iconWeibo = findViewById(R.id.icon_weibo);


        btnBindWeiXin = findViewById(R.id.btn_bind_weixin);
        btnBindQQ = findViewById(R.id.btn_bind_qq);
        btnBindWeibo = findViewById(R.id.btn_bind_weibo);

        tvWeiXinNick = findViewById(R.id.text_weixin_nickname);
        tvQQNick = findViewById(R.id.text_qq_nickname);
        tvWeiboNick = findViewById(R.id.text_weibo_nickname);

    }

    private void initEvent(){
        btnBindWeiXin.setOnClickListener(this);
        btnBindQQ.setOnClickListener(this);
        btnBindWeibo.setOnClickListener(this);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume makes the rows match the current User binding list whenever
        // the screen returns to the foreground.
        initBindData();
    }


    private void  initBindData(){
        // All three rows are reset before the list is read. Without this, a platform dropped from
        // the list since the last pass would keep its bound look.
        setBindState(tvWeiXinNick,btnBindWeiXin,false, ThirdPlatform.PlatformType.WeiXin, null);
        setBindState(tvQQNick,btnBindQQ,false, ThirdPlatform.PlatformType.QQ, null);
        setBindState(tvWeiboNick,btnBindWeibo,false, ThirdPlatform.PlatformType.Weibo, null);

        List<ThirdPlatform> allThirdPlatforms = User.getInstance().getBindThirdPlatforms();
        // With a null list, every row stays in the unbound state set just above.
        if(allThirdPlatforms == null){
            return;
        }

        for( int i=0; i < allThirdPlatforms.size(); i++ ){
            ThirdPlatform thirdPlatform = allThirdPlatforms.get(i);
            // Entries that are null or have no type are skipped, because switching on a null enum
            // would throw a NullPointerException. If two entries share a type, the later one's
            // nickname wins.
            if( thirdPlatform == null || thirdPlatform.getPlatformType() == null ){
                continue;
            }
            switch (thirdPlatform.getPlatformType()){
                case WeiXin:
                    setBindState(tvWeiXinNick,btnBindWeiXin,true, thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
                case QQ:
                    setBindState(tvQQNick,btnBindQQ,true, thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick,btnBindWeibo,true, thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
            }

        }


    }


    /**
     * isBind picks the button text, the nickname and a coloured or grey icon; the button colour is
     * the theme colour either way. With isBind true and a null thirdPlatform, the old nickname
     * text is left unchanged. Example: a bound WeChat entry with nickname "Tom" shows "(Tom)",
     * "解除绑定" and the coloured icon.
     */
    private void setBindState(TextView nickTextView, TextView bindbtn, boolean isBind, ThirdPlatform.PlatformType type,ThirdPlatform thirdPlatform){
        if( isBind ){
            bindbtn.setText("解除绑定");
            bindbtn.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));

            if( thirdPlatform != null ){
                nickTextView.setText("(" + thirdPlatform.getNickname() + ")");
            }
            switch (type){
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo);
                    break;
            }

        }else{
            // The nickname is cleared so an unbind does not leave the old name on screen.
            nickTextView.setText("");
            bindbtn.setText(BIND_STR);
            bindbtn.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            switch (type){
                case WeiXin:
                    iconWeixin.setImageResource(R.mipmap.tjuser_icon_weixin_grey);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.mipmap.tjuser_icon_qq_grey);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.mipmap.tjuser_icon_weibo_grey);
                    break;
            }

        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind_weixin) {
            // A button whose text equals BIND_STR starts a bind. Any other text, such as "解除绑定",
            // starts an unbind of that platform.
            if( btnBindWeiXin.getText().equals(BIND_STR ) ){
                handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
            }else{
                handler.unbind(ThirdPlatform.PlatformType.WeiXin,onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_qq) {
            if( btnBindQQ.getText().equals(BIND_STR) ){
                handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
            }else{
                handler.unbind(ThirdPlatform.PlatformType.QQ,onBindResultCallback);
            }
        } else if (v.getId() == R.id.btn_bind_weibo) {
            if( btnBindWeibo.getText().equals(BIND_STR) ){
                handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
            }else{
                handler.unbind(ThirdPlatform.PlatformType.Weibo,onBindResultCallback);
            }
        }
    }

    ThirdPlatformHandler handler;
    /**
     * The callback ignores the success flag and always re-runs initBindData. The rows are re-read
     * from User whether or not the bind or unbind worked.
     */
    private ThirdPlatformHandler.Callback onBindResultCallback = new ThirdPlatformHandler.Callback(){
        @Override
        public void onResultReturn(boolean success) {
            initBindData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( handler != null ){
            handler.onActivityResult(requestCode,resultCode,data);
        }
    }
}
