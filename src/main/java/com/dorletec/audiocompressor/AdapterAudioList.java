/*
 * Binds each MusicData of the caller's list to an item_my_music row showing title, duration, size
 * on disk and extension, with buttons to set it as a tone, share it or delete it. Set-as opens a
 * dialog whose three buttons map to the three RingtoneManager tone types. Delete asks for
 * confirmation and then deletes through Utils. It also removes the item from the same list this
 * adapter counts and notifies the removal. When the last row goes, it shows MyAlbumFragment's
 * static empty view.
 */
package com.dorletec.audiocompressor;

import android.app.Activity;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of MyAlbumFragment's list of compressed files. Each row can be set as a tone, shared or,
 * after a confirmation, deleted.
 */
public class AdapterAudioList extends RecyclerView.Adapter<AdapterAudioList.MyViewHolder> {

    private Activity ctx;
    /**
     * Shared with the caller and changed in place by delete; getItemCount reads its size, so every
     * removal must be followed by a matching notify call.
     */
    ArrayList<MusicData> musicList;

    public AdapterAudioList(Activity ctx, ArrayList<MusicData> musicList) {
        this.ctx = ctx;
        this.musicList = musicList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_music, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MusicData music = musicList.get(position);
        holder.file_name.setText(music.Title);
        // Duration is in milliseconds and formatDuration takes seconds, so 125000 becomes 125,
        // which shows as "2:05".
        holder.duration.setText(Utils.formatDuration(ctx, music.Duration / 1000));
        // Bytes shown in KB up to 1 MB, in MB above, as ListMusicActivity shows them.
        float fileSize = new File(music._Data).length();
        // Float division then rounding: 500,000 bytes gives 488.28, shown as "488 KB"; 3,500,000
        // bytes gives 3.34, shown as "3 MB".
        if (fileSize > 1024 && fileSize < 1024 * 1024)
            holder.video_size.setText(Math.round(fileSize / 1024) + " KB");
        else if (fileSize > 1024 * 1024)
            holder.video_size.setText(Math.round(fileSize / (1024 * 1024)) + " MB");
        holder.formate_text.setText(Utils.getFileExtension(music._Data));

        // Listeners are set again on every bind and capture this row's music, so a recycled holder
        // always acts on the item it currently shows.
        holder.set_as.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAs(music);
            }
        });
        holder.action_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareVideo(ctx, music._Data);
            }
        });
        holder.action_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(music);
            }
        });
    }

    private void setAs(final MusicData music) {
        final Dialog dialog = new Dialog(ctx, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_set_as);
        // ids and types are parallel arrays: the button at index i sets the tone type at index i.
        final int[] ids = {R.id.set_as_ringtone, R.id.set_as_notificationtone, R.id.set_as_alarmtone};
        final int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local on each pass so each listener keeps its own type rather
            // than the loop counter.
            final int type = types[i];
            dialog.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Utils.setAsRingtone(ctx, music._Data, type);
                }
            });
        }
        dialog.show();
    }

    private void delete(final MusicData music) {
        final Dialog dialog = new Dialog(ctx, R.style.NewDialog);
        dialog.setContentView(R.layout.dialog_permission_alert);
        ((TextView) dialog.findViewById(R.id.processname)).setText(ctx.getResources().getString(R.string.delete));
        ((TextView) dialog.findViewById(R.id.message_text)).setText(ctx.getResources().getString(R.string.delete_alert));
        TextView ok_text = dialog.findViewById(R.id.ok_text);
        ok_text.setText(ctx.getResources().getString(R.string.yes));
        dialog.findViewById(R.id.cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Utils.deleteAudioFiles(ctx, new long[]{music.Id});
                // The position is looked up when yes is pressed, not taken from bind time, because
                // earlier deletions may have shifted the rows.
                int position = musicList.indexOf(music);
                musicList.remove(position);
                notifyItemRemoved(position);
                if (musicList.isEmpty()) {
                    // The empty view is a static field of the fragment, so this reaches it without
                    // a reference to the fragment.
                    MyAlbumFragment.no_data_relative.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Looks up the row's views once so that binding only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView file_name, duration, video_size, formate_text;
        View set_as, action_share, action_delete;

        public MyViewHolder(View view) {
            super(view);
            file_name = view.findViewById(R.id.file_name);
            duration = view.findViewById(R.id.duration);
            video_size = view.findViewById(R.id.video_size);
            formate_text = view.findViewById(R.id.formate_text);
            set_as = view.findViewById(R.id.set_as);
            action_share = view.findViewById(R.id.action_share);
            action_delete = view.findViewById(R.id.action_delete);
        }
    }
}
