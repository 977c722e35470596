/*
 * Adapts a list of MyVideo items to cells for MyCreation's grid. The adapter holds the caller's
 * list itself, so its count and cells follow later changes to that list once the grid refreshes.
 * Each bound cell fills in its name and thumbnail and sends taps back to the activity's callVideo
 * with the cell's position.
 */
package com.calsaro.fastmotionvideomaker.videoeditor.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsaro.fastmotionvideomaker.videoeditor.Activity.MyCreation;
import com.calsaro.fastmotionvideomaker.videoeditor.R;
import com.calsaro.fastmotionvideomaker.videoeditor.model.MyVideo;

import java.util.ArrayList;

/**
 * The grid cells of MyCreation: each shows a video's thumbnail and name, and a tap opens it.
 */
public class MyvideoAdapter extends BaseAdapter {
    private final MyCreation activity;
    private final ArrayList<MyVideo> videos;

    public MyvideoAdapter(MyCreation activity, ArrayList<MyVideo> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a new one is inflated, with no parent
        // attachment because the grid adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_my_video, parent, false);
        }
        MyVideo video = videos.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(video.getName());
        // The content path is the media-store video URI, from which the loader reads the thumbnail.
        MyCreation.imgLoader.displayImage(video.getContentPath(), (ImageView) convertView.findViewById(R.id.iv_thumb));
        // The listener is set on every bind, so a recycled cell opens the video now at its
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.callVideo(position);
            }
        });
        return convertView;
    }
}
