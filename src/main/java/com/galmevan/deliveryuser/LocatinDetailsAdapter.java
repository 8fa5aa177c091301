/*
 * Shows a numbered list of ride stops built from a list of OlaClone items, each row giving the
 * stop's pickup text, its 1-based position and a status icon. onCreateViewHolder inflates
 * location_list_row, MyViewHolder caches that row's views, and onBindViewHolder fills them from
 * the item at the bound position, picking icon, tint and blinking from the ride status string. The
 * list is held by reference, so removeItem also changes the caller's list.
 */
package com.galmevan.deliveryuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocatinDetailsAdapter  extends RecyclerView.Adapter<LocatinDetailsAdapter.MyViewHolder> {


    private List<OlaClone> catList;
    String cabimg,cabname,cabid,seats,rentamt,ptpamt,driveramt,outwaitingamt,outroundamt,outamt,cabtype;
    private Context ctx;
    private int selected_position = -1;
    ArrayList<Integer> alImage;
    RecyclerView recyclerView;

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView location ,count;
        public ImageView img;
        LinearLayout lin_1,lin_2;
        public MyViewHolder(View view) {
            super(view);
            location=view.findViewById(R.id.autoCompleteTextView);
            count=view.findViewById(R.id.count);
            img=view.findViewById(R.id.img);
            lin_2 = view.findViewById(R.id.lin_2);
            lin_1 = view.findViewById(R.id.lin_1);

        }
    }
    /**
     * Keeps the context used for the colour lookups in onBindViewHolder and the RecyclerView that
     * removeItem gives a fresh adapter.
     */
    public LocatinDetailsAdapter(Context ctx, final RecyclerView recyclerView, List<OlaClone> catList) {
        this.catList = catList;
        this.ctx=ctx;
        this.recyclerView=recyclerView;
    }
    public LocatinDetailsAdapter(List<OlaClone> catList,
                         ArrayList<Integer> alImage) {
        this.catList = catList;
        this.alImage = alImage;


    }
    @Override
    public LocatinDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_row, parent, false);
        return new LocatinDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LocatinDetailsAdapter.MyViewHolder holder, final int position) {
        final OlaClone cl = catList.get(position);

        holder.location.setText(cl.getRpickup());
        // Numbering starts at 1, so position 0 shows "1".
        holder.count.setText(String.valueOf(position+1));
        // Alpha runs from 0 to 1 in 500 ms and then back, without end, so one full blink takes
        // 1000 ms; img and lin_1 get the same Animation object and blink in step.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(10);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);


        // Status "0" shows a grey check with no blinking.
        if (cl.getRidestatus().equals("0")) {

           holder.img.setImageResource(R.drawable.ic_done);
            holder.img.setColorFilter(ctx. getResources().getColor(R.color.grey_20));
            // Clearing matters because holders are recycled: a view last bound to a status "1" row
            // would otherwise keep blinking.
            holder.img.clearAnimation();
            holder.lin_1.clearAnimation();


        } else if (cl.getRidestatus().equals("1")) {
            // Status "1" is the only state that blinks, in blue.
            holder.img.setImageResource(R.drawable.map_location);
            holder.img.setColorFilter(ctx. getResources().getColor(R.color.blue));
            holder.img.startAnimation(anim);
            holder.lin_1.startAnimation(anim);


        } else if(cl.getRidestatus().equals("2")) {
            // Status "2" shows a green check; any status other than "0", "1" or "2" leaves the
            // icon, tint and animation as the recycled holder last had them.
            holder.img.setImageResource(R.drawable.ic_done);
            holder.img.setColorFilter(ctx. getResources().getColor(R.color.green));
            holder.img.clearAnimation();
            holder.lin_1.clearAnimation();


        }




    }

    /**
     * Removes the item from the shared list, notifies the removal, then sets a new adapter over
     * the same list so every row is bound again and renumbered; removing position 1 of three rows
     * leaves two rows numbered 1 and 2.
     */
    public void removeItem(int position) {
        catList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
        recyclerView.setAdapter(new LocatinDetailsAdapter(ctx,recyclerView,catList));
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
