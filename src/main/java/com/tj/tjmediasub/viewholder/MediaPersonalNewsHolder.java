/*
 * Binds one RainbowBean to a list row: a rounded cover from the first image, a title led by an
 * icon for the content type, a shortened time, three counters, and a click that opens the content
 * through TJAppProviderImplWrap. showTitleType builds the title text, and its inner
 * TitleTypeImageSpan draws the icon centred against the text. setSplitVisibile separately shows or
 * hides the divider under the row.
 */
package com.tj.tjmediasub.viewholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;

public class MediaPersonalNewsHolder extends RecyclerView.ViewHolder {

    private ImageView imgCover;
    private TextView txtTitle;
    private TextView txtTime;
    private TextView txtCommentNumber;
    private TextView txtPraiseNumber;
    private TextView txtLookNumber;
    private View viewSplit;

    public MediaPersonalNewsHolder(View itemView) {
        super(itemView);

        imgCover = itemView.findViewById(R.id.iv_photo);
        txtTitle = itemView.findViewById(R.id.tv_title);
        txtTime = itemView.findViewById(R.id.tv_time);
        txtCommentNumber = itemView.findViewById(R.id.tv_comment_number);
        txtPraiseNumber = itemView.findViewById(R.id.tv_praise_number);
        txtLookNumber = itemView.findViewById(R.id.tv_look_number);

        viewSplit = itemView.findViewById(R.id.media_item_split);
    }

    public void setItemData(final RainbowBean rainbowBean) {
        // Cover, title, time and divider are null-checked so layouts may leave them out, but the
        // three counter views are used unchecked and must exist.
        if (imgCover != null) {
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), imgCover, 4);
            } else {
                GlideUtils.loaderRoundImage("", imgCover, 4);
            }
        }
        if (txtTitle != null) {
            showTitleType(txtTitle, rainbowBean.getTitle(), rainbowBean.getTypeContent());
        }
        if (txtTime != null) {
            txtTime.setText(Utils.cutDate(rainbowBean.getTime()));
        }
        txtCommentNumber.setText(rainbowBean.getCommentNum());
        txtPraiseNumber.setText(rainbowBean.getTopCount());
        txtLookNumber.setText(rainbowBean.getPlayCount());

        // A new listener is set on every bind, so a recycled row opens the bean it now shows, not
        // an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }

    public void setSplitVisibile(boolean isVisibile) {
        if (viewSplit != null) {
            viewSplit.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
        }
    }

    private void showTitleType(TextView txtHead, String title, TypeContent typeContent) {
        // The prefix is three characters, two placeholder characters and a space, so the span over
        // 0 to 2 replaces just the two characters and the space separates icon from title; a null
        // title appends as "null".
        String typeStr = new StringBuffer().append("类型 ").append(title).toString();//类型
        SpannableStringBuilder builder = new SpannableStringBuilder(typeStr);
        int typeImgRes;
        // Any other type, including null, falls back to the news icon.
        if (typeContent == TypeContent.GALLERY) {
            typeImgRes = R.mipmap.tjmedia_icon_title_type_picture;
        } else if (typeContent == TypeContent.VIDEO) {
            typeImgRes = R.mipmap.tjmedia_icon_title_type_video;
        } else {
            typeImgRes = R.mipmap.tjmedia_icon_title_type_news;
        }
        ImageSpan imgSpan = new TitleTypeImageSpan(txtHead.getContext(), typeImgRes);//占位图
        // Inclusive flags on both ends let the span grow if text is later inserted at its edges.
        builder.setSpan(imgSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        txtHead.setText(builder);
    }

    private class TitleTypeImageSpan extends ImageSpan {

        public TitleTypeImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The drawable's bounds start at 0, so right is its width and the advance taken by the
            // span.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();
            // Integer division happens before the float widening: with top 0, bottom 60 and a
            // 48-pixel icon, (60 - 48) / 2 = 6, leaving equal space above and below the icon.
            float transY = (bottom - top - d.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }

}
