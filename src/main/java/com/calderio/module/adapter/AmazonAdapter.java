/*
 * Shows the Amazon items held by the module singleton's data controller as list rows, reading that
 * shared list on every call instead of keeping a copy. getView reuses recycled rows, looks up
 * their child views once through Holder, which is cached in the view's tag, then fills the text
 * fields and passes the image reference to the shared image loader. Calling refreshList after the
 * shared list changes makes the list view ask again for the count and the rows.
 */
package com.calderio.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.module.ModuleSingleton;
import com.calderio.module.R;
import com.calderio.module.data.AmazonEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class AmazonAdapter extends BaseAdapter
{
    private Context mContext;
    private DisplayImageOptions options;
    
    public AmazonAdapter(Context _context)
    {
        mContext = _context;
        
        // Built once and shared by every row: images are cached in memory and on disk, EXIF
        // orientation is ignored, and images are downsampled by powers of two.
        options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(false)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .build();
    }

    @Override
    public int getCount()
    {
        return ModuleSingleton.getInstance().getDataController().getAmazonItems().size();
    }

    @Override
    public Object getItem(int position)
    {
        return ModuleSingleton.getInstance().getDataController().getAmazonItems().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return ModuleSingleton.getInstance().getDataController().getAmazonItems().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A fresh row is inflated only when the list view has no recycled one to pass in; recycled
        // rows already carry their Holder tag.
        if(convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        
       AmazonEntity amazon = (AmazonEntity) getItem(position);
       // For a recycled row this returns the Holder in its tag, which avoids repeated findViewById
       // calls; for a fresh row it builds a Holder and tags the row with it.
       Holder h = Holder.get(convertView);

       h.title.setText(amazon.title);
       h.description.setText(amazon.description);
       h.price.setText(amazon.price);
       
       // If the image loader throws, the error is printed and ignored, so the row still shows its
       // text.
       try
       {
           ModuleSingleton.getInstance().getImageLoader().displayImage(amazon.image, h.image, options);
       }
       catch (Exception error)
       {
           error.printStackTrace();
       }
       
       
       return convertView;
    }
    
    public void refreshList()
    {
        // The adapter keeps no copy of the items, so this call only prompts a fresh read of the
        // data controller's current list.
        notifyDataSetChanged();
    }
    
    
    public static final class Holder
    {
        public TextView title;
        public TextView description;
        public TextView price;
        public ImageView image;
        
        public Holder(View v)
        {
            title = (TextView) v.findViewById(R.id.title);
            description = (TextView) v.findViewById(R.id.description);
            price = (TextView) v.findViewById(R.id.price);
            image = (ImageView) v.findViewById(R.id.list_image);
            
            
            v.setTag(this);
        }
        
        public static Holder get (View v)
        {
            // Any tag that is not a Holder leads to a new Holder, whose constructor overwrites the
            // tag.
            return v.getTag() instanceof Holder ? (Holder)v.getTag() : new Holder(v);
        }
    }

}
