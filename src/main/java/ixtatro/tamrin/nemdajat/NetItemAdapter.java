/*
 * Fills grid cells from two parallel arrays, with a label and a drawable resource id per position.
 * It reuses a recycled view when one is passed and otherwise inflates gridvi, then animates the
 * cell in a direction that depends on which position was bound before.
 */
package ixtatro.tamrin.nemdajat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class NetItemAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;
    private final String[] labels;
    /**
     * Holds the position from the previous getView call, and -1 lets position 0 animate as a
     * forward move.
     */
    private int lastPosition = -1;

    public NetItemAdapter(Context context, String[] labels, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // getView reads imageIds at the same index, so that array needs at least labels.length
        // entries.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridvi, null);

        }

        // Scrolling back, say from cell 8 to cell 2, gives 2 > 8 false and plays down_top, while
        // forward binds play up_bottom.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_bottom : R.anim.down_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        TextView txtNet = convertView.findViewById(R.id.txtNet);
        ImageView imgNet = convertView.findViewById(R.id.imgNet);
        imgNet.setImageResource(imageIds[position]);
        txtNet.setText(labels[position]);
        return convertView;
    }
}
