/*
 * Shows a user's browsing-history entries for one content category in a RecyclerView. The
 * categoryType field decides everything per adapter: onCreateViewHolder picks the row layout,
 * MyViewHolder looks up that layout's view ids, and onBindViewHolder fills the matching image and
 * text views. The list, listener, category and edit flag are all set from outside through setters.
 * Row, delete-icon and buy-button clicks go back to the listener with the row position. ToSBC is a
 * separate helper that turns ASCII characters into their full-width forms.
 */
package com.melrelor.sanyadailys.ui.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.utils.ViewUtils;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

@Deprecated
public class UserNewsHistoryAdapter extends RecyclerView.Adapter<UserNewsHistoryAdapter.MyViewHolder> implements ImageLoaderInterface{

    private Context context;
    /**
     * Stored by reference from the setter. After replacing or changing it, the caller must notify
     * the adapter itself, since the setter does not. A null list gives zero rows, and binding then
     * does nothing.
     */
    private List<UserHistory> userHistoryNewsList;

    /**
     * Passed to each holder when it is created. It must therefore be set before the first layout,
     * because later calls do not reach holders that already exist. It must also be non-null by the
     * time a row is clicked, since onClick calls it without a check.
     */
    private MyOnItemClickListener listener;

    /**
     * Compared with TypeColumn ordinals to pick the layout, the view ids and the binding; it
     * starts at 0. Any value matching none of the listed ordinals falls through to the generic
     * news layout. It must not change while holders exist: each holder looked up only the views of
     * the type in force when it was built.
     */
    private int categoryType;
    /**
     * Read only at bind time, so after toggling it the caller must refresh the rows for delete
     * icons to appear or hide.
     */
    private boolean isEditable = false;

    public UserNewsHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setUserHistoryNewsList(List<UserHistory> userHistoryNewsList) {
        this.userHistoryNewsList = userHistoryNewsList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * viewType is ignored, so every row of one adapter uses the same layout, chosen by
     * categoryType. Only the video and gallery thumbnails are passed through ViewUtils.setViewRate
     * with 16 and 9; the other layouts keep their XML sizing.
     */
    @Override
    public UserNewsHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserNewsHistoryAdapter.MyViewHolder holder=null;
        if(TypeColumn.LIVE.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_usertv_history, parent, false), listener, categoryType);
        }else if(TypeColumn.VIDEO.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_uservideo_his, parent, false), listener, categoryType);
            ViewUtils.setViewRate(holder.item_newshistory_pic, 16, 9);
        }else if(TypeColumn.GALLERY.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_usergallery_his, parent, false), listener, categoryType);
            ViewUtils.setViewRate(holder.item_newshistory_pic, 16, 9);
        }else if(TypeColumn.GROUPBUY.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_usertuan_his, parent, false), listener, categoryType);
        }else if(TypeColumn.SELLER.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_sellers_his, parent, false), listener, categoryType);
        }else if(TypeColumn.AUDIO.ordinal()==categoryType){
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_usernews_history, parent, false), listener, categoryType);
        }else{
            holder = new UserNewsHistoryAdapter.MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_usernews_history, parent, false), listener, categoryType);
        }
        return holder;
    }

    /**
     * The delete icon's visibility is set on every bind, in both directions, so a recycled row
     * never keeps the state of its previous item. imageLoader and options are not declared here
     * and come from the implemented ImageLoaderInterface.
     */
    @Override
    public void onBindViewHolder(UserNewsHistoryAdapter.MyViewHolder holder, int position) {
        if (userHistoryNewsList != null) {
            if (isEditable) {
                holder.delete_ornot_history.setVisibility(View.VISIBLE);
            } else {
                holder.delete_ornot_history.setVisibility(View.GONE);
            }
            UserHistory userHistory = userHistoryNewsList.get(position);
            if(TypeColumn.LIVE.ordinal()==categoryType){
                // Only the live branch checks isInited before loading. The other branches call
                // displayImage directly.
                if (imageLoader.isInited()) {
                    imageLoader.displayImage(userHistory.getImgurl(), holder.item_newshistory_pic, options);
                }
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else if(TypeColumn.VIDEO.ordinal()==categoryType){
                imageLoader.displayImage(userHistory.getImgurl(),holder.item_newshistory_pic,options);
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else if(TypeColumn.GALLERY.ordinal()==categoryType){
                imageLoader.displayImage(userHistory.getImgurl(),holder.item_newshistory_pic,options);
                // imgcount is a string. A null or empty value hides the whole count container. The
                // explicit GONE matters because a recycled row may still show the previous item's
                // count.
                if (!TextUtils.isEmpty(userHistory.getImgcount())) {
                    holder.item_usergallery_pic_count.setText(userHistory.getImgcount());
                    holder.item_usergallery_history_pic.setVisibility(View.VISIBLE);
                } else {
                    holder.item_usergallery_history_pic.setVisibility(View.GONE);
                }
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else if(TypeColumn.GROUPBUY.ordinal()==categoryType){
                imageLoader.displayImage(userHistory.getImgurl(),holder.item_newshistory_pic,options);
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else if(TypeColumn.SELLER.ordinal()==categoryType){
                imageLoader.displayImage(userHistory.getImgurl(),holder.item_newshistory_pic,options);
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else if(TypeColumn.AUDIO.ordinal()==categoryType){
                imageLoader.displayImage(userHistory.getImgurl(),holder.item_newshistory_pic,options);
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }else{
                imageLoader.displayImage(userHistory.getImgurl(), holder.item_newshistory_pic, options);
                holder.item_newshistory_title.setText(userHistory.getContentname());
            }
        }
    }

    /**
     * Kept consistent with binding: a null list reports 0, so onBindViewHolder is never asked for
     * a position.
     */
    @Override
    public int getItemCount() {
        if (userHistoryNewsList != null) {
            return userHistoryNewsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the views of one category's layout. Fields that belong to other categories stay null,
     * and binding only touches the fields filled for the current type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;
        private RelativeLayout item_history_rl;
        private ImageView item_newshistory_pic, delete_ornot_history;
        private TextView item_newshistory_title;
        private TextView item_newshistory_desc;
        private LinearLayout item_usergallery_history_pic;
        private TextView item_usergallery_pic_count;

        private TextView item_newshistory_price;
        private RatingBar item_sellers_rating;
        private TextView item_sellers_history_ratingscore;
        private TextView item_sellers_location;
        private TextView item_newshistory_buy;

        public MyViewHolder(View itemView, MyOnItemClickListener myOnItemClickListener, int categoryType) {
            super(itemView);
            this.myOnItemClickListener = myOnItemClickListener;
            // These two ids are looked up and given listeners for every category, so each of the
            // six layouts must contain both item_history_rl and delete_ornot_history.
            item_history_rl = itemView.findViewById(R.id.item_history_rl);
            item_history_rl.setOnClickListener(this);
            delete_ornot_history = itemView.findViewById(R.id.delete_ornot_history);
            delete_ornot_history.setOnClickListener(this);
            if(TypeColumn.LIVE.ordinal()==categoryType){
                item_newshistory_pic= itemView.findViewById(R.id.item_usertv_history_pic);
                item_newshistory_title= itemView.findViewById(R.id.item_usertv_history_title);
            }else if(TypeColumn.VIDEO.ordinal()==categoryType){
                item_newshistory_pic= itemView.findViewById(R.id.item_uservideo_history_thumb);
                item_newshistory_title= itemView.findViewById(R.id.item_uservideo_history_title);
                item_newshistory_desc= itemView.findViewById(R.id.item_uservideo_history_desc);
            }else if(TypeColumn.GALLERY.ordinal()==categoryType){
                item_usergallery_history_pic= itemView.findViewById(R.id.item_usergallery_history_pic);
                item_newshistory_pic= itemView.findViewById(R.id.item_usergallery_history_thumb);
                item_newshistory_title= itemView.findViewById(R.id.item_usergallery_history_title);
                item_usergallery_pic_count= itemView.findViewById(R.id.item_usergallery_history_pic_count);
            }else if(TypeColumn.GROUPBUY.ordinal()==categoryType){
                item_newshistory_pic= itemView.findViewById(R.id.item_usertuan_history_pic);
                item_newshistory_title= itemView.findViewById(R.id.item_usertuan_history_title);
                item_newshistory_desc= itemView.findViewById(R.id.item_usertuan_history_desc);
                item_newshistory_price= itemView.findViewById(R.id.item_usertuan_history_price);
                item_newshistory_buy= itemView.findViewById(R.id.item_usertuan_history_buy);
                // The buy button shares the same onClick as the row and the delete icon, so the
                // listener tells the three apart by the clicked view's id.
                item_newshistory_buy.setOnClickListener(this);
            }else if(TypeColumn.SELLER.ordinal()==categoryType){
                item_newshistory_pic= itemView.findViewById(R.id.item_sellers_history_pic);
                item_newshistory_title= itemView.findViewById(R.id.item_sellers_history_title);
                item_sellers_rating = itemView.findViewById(R.id.item_sellers_history_rating);
                item_sellers_history_ratingscore= itemView.findViewById(R.id.item_sellers_history_ratingscore);
                item_newshistory_price= itemView.findViewById(R.id.item_sellers_history_price);
                item_newshistory_desc= itemView.findViewById(R.id.item_sellers_history_address);
                item_sellers_location= itemView.findViewById(R.id.item_sellers_history_location);
            }else{
                item_newshistory_pic= itemView.findViewById(R.id.item_newshistory_pic);
                item_newshistory_title= itemView.findViewById(R.id.item_newshistory_title);
                item_newshistory_desc= itemView.findViewById(R.id.item_newshistory_desc);
            }
        }

        /**
         * Reports the clicked view and getAdapterPosition(). That position is
         * RecyclerView.NO_POSITION (-1) while the holder is detached or awaiting layout, so the
         * listener should check it before indexing the list.
         */
        @Override
        public void onClick(View v) {
            myOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it returns a new string with every character
     * below 127 converted. Characters at 127 and above pass through unchanged, for example Chinese
     * text.
     */
    public String ToSBC(String input) {
        if (!TextUtils.isEmpty(input)) {
            //半角转全角：
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 32) //半角空格
                {
                    // 12288 is U+3000, the ideographic space, which is the full-width counterpart
                    // of the ASCII space.
                    c[i] = (char) 12288;
                } else if (c[i] < 127) {//半角字符（除空格）根据关系转化
                    // 65248 is 0xFEE0, the distance between ASCII and the full-width block. For
                    // example, 'A' (65) becomes 65313 (U+FF21), and '1' (49) becomes 65297.
                    c[i] = (char) (c[i] + 65248);
                }
            }
            return new String(c);
        }
        return "";
    }
}
