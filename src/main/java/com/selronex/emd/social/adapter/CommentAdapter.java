/*
 * Builds one styled line per comment: the commenter's name, an optional reply target, a colon and
 * the trimmed comment text, all set into a single TextView. Character spans colour the name, and
 * the reply target with its colon, using the comment_name colour. Replies also get the
 * social_comment background, so they stand apart from top-level comments.
 */
package com.selronex.emd.social.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.social.CommentListener;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter<T extends CommentListener> extends BaseEmdQuickAdapter<T, BaseViewHolder> {

    public CommentAdapter(List<T> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListener item) {
        // The text is assembled in a fixed order (name, optional two-character separator plus
        // reply name, ':', comment), and the span offsets below depend on it.
        StringBuilder sb = new StringBuilder();
        int indexStart = 0;
        int color = helper.itemView.getContext().getResources().getColor(R.color.comment_name);
        sb.append(item.getName());

        boolean hasReplay = !TextUtils.isEmpty(item.getReplyName());
        if (hasReplay) {
            sb.append("回复");
            sb.append(item.getReplyName());
            helper.setBackgroundRes(R.id.tv_content, R.drawable.social_comment);
        } else {
            // The background is cleared explicitly because recycled views may still hold the reply
            // background from an earlier row.
            helper.getView(R.id.tv_content).setBackground(null);
        }
        sb.append(":").append(item.getComment().trim());
        Spannable spannable = new SpannableString(sb.toString());
        int indexEnd = item.getName().length();
        spannable.setSpan(new ForegroundColorSpan(color), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: name "Li" and reply "Wang" give "Li" + separator + "Wang:hi", so the spans are
        // [0,2) and [4,9). With no reply, the ':' at index 2 is coloured instead.
        if (hasReplay) {
            int end = item.getReplyName().length();
            // colours the reply name together with the following ':'
            spannable.setSpan(new ForegroundColorSpan(color), indexEnd + 2, indexEnd + 2 + end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(color), indexEnd, indexEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_content, spannable);
    }
}
