/*
 * RecyclerView adapter for a list that mixes banner ads with app promotion cards. The view type
 * depends only on position, so every eighth slot, starting at 0, must hold an AdView and every
 * other slot a PushMessage. onCreateViewHolder inflates an empty container or a promotion card
 * layout, and onBindViewHolder either moves the banner into the container or fills the card and
 * wires its click to the listener.
 */
package app.core.ads.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.PushMessage;
import app.screens.NewAppActivity;

import com.google.android.gms.ads.AdView;

import java.util.List;

import kr.co.dortanix.neoscreenfilter.R;

public class NewAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int PUSH_VIEW_TYPE = 0;
    private final int INLINE_AD_VIEW_TYPE = 2;
    public final Context context;
    public final List<Object> items;
    public OnItemClickListener listener;


    public NewAppAdapter(Context context, List<Object> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Positions 0, 8, 16 and so on give the ad type; position 9, for example, gives 9 % 8 = 1 and
     * so a promotion card.
     */
    @Override
    public int getItemViewType(int position) {
        return (position % 8 == 0) ? INLINE_AD_VIEW_TYPE : PUSH_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = null;
        switch (getItemViewType(position)) {
            case INLINE_AD_VIEW_TYPE:
                obj = viewHolder;
                AdViewHolder inlineAdViewHolder = (AdViewHolder) obj;
                // Relies on the list placing an AdView at this position; any other object here
                // throws a ClassCastException.
                AdView adView = (AdView) items.get(position);
                ViewGroup adCardView = (ViewGroup) inlineAdViewHolder.itemView;
                // The container is emptied because a recycled holder may still show the banner it
                // was bound to earlier.
                if (adCardView.getChildCount() > 0)
                    adCardView.removeAllViews();
                // A view can have only one parent, so the banner is detached from any previous
                // container first; otherwise addView would throw an IllegalStateException.
                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);

                // Add the banner ad to the ad view.
                adCardView.addView(adView);
                break;
            default:
                obj = viewHolder;
                NewAppViewHolder newAppHolder = (NewAppViewHolder) obj;
                PushMessage push = (PushMessage) items.get(position);
                CardView cardView = newAppHolder.cardView;
                // The click reports the position captured at bind time, and the listener must be a
                // NewAppActivity.ItemClickHandler for the cast to succeed; a null listener makes
                // clicks do nothing.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnItemClickListener listener = NewAppAdapter.this.listener;
                        if (listener != null)
                            ((NewAppActivity.ItemClickHandler) listener).onItemClick(position);
                    }
                });
                newAppHolder.iconView.setBackgroundResource(push.iconRes);
                newAppHolder.titleView.setText(push.name);
                newAppHolder.descriptionView.setText(push.description);
                // Paid apps show the "pro" label on the action button and free apps show the
                // "free" label.
                if (push.paid)
                    newAppHolder.actionButton.setText(context.getString(R.string.pro));
                else
                    newAppHolder.actionButton.setText(context.getString(R.string.free));



                // Exactly one store badge is visible per card; both visibilities are set on every
                // bind so a recycled card never keeps the badge of an earlier item.
                if (push.oneStore) {
                    newAppHolder.playBadge.setVisibility(View.GONE);
                    newAppHolder.oneStoreBadge.setVisibility(View.VISIBLE);
                }
                else {
                    newAppHolder.playBadge.setVisibility(View.VISIBLE);
                    newAppHolder.oneStoreBadge.setVisibility(View.GONE);
                }

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case INLINE_AD_VIEW_TYPE:
                // Inflated without attaching, as RecyclerView adds the view to the parent itself.
                View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rect_ad_container, viewGroup, false);
                viewHolder = new AdViewHolder(adView);
                break;
            default:
                View pushView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_app, viewGroup, false);
                viewHolder = new NewAppViewHolder(pushView);
        }
        return viewHolder;
    }

    /**
     * Marker type for the click listener; onBindViewHolder casts it to
     * NewAppActivity.ItemClickHandler before calling it.
     */
    public interface OnItemClickListener {
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View view) {
            super(view);
        }
    }

    public class NewAppViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView iconView;
        public TextView titleView, descriptionView;
        public Button actionButton;
        public ImageView playBadge, oneStoreBadge;

        /**
         * Looks up each child view once, so binding reuses the stored references instead of
         * searching the layout again.
         */
        public NewAppViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cardNewApp);
            iconView = (ImageView) view.findViewById(R.id.ivNewApp);
            titleView = (TextView) view.findViewById(R.id.tvNewApp);
            descriptionView = (TextView) view.findViewById(R.id.tvNewAppDes);
            actionButton = (Button) view.findViewById(R.id.btnLink);
            playBadge = (ImageView) view.findViewById(R.id.ivGooglePlay);
            oneStoreBadge = (ImageView) view.findViewById(R.id.ivOneStore);
        }
    }
}
