/*
 * Lists a coach's media items as thumbnails and opens a tapped item in a full-screen dialog.
 * onBindViewHolder shows a play icon for items of type "video" and a Picasso-loaded picture for
 * all others, and both the icon and the thumbnail send taps to show(). show() inflates the preview
 * layout, then either builds an ExoPlayer for the URL or loads the URL as an image, and last
 * builds and shows a Dialog kept in mBottomSheetDialog. For video, a PlayerEventListener toggles
 * the dialog's progress bar by playback state, and the dialog's dismiss listener releases the
 * player.
 */
package com.main.beyondthegame.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.main.beyondthegame.Model.CoachProfilemodel;
import com.main.beyondthegame.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CoachProfileadapter extends RecyclerView.Adapter<CoachProfileadapter.MyViewHolder> {

    private Context mContext;
    private List<CoachProfilemodel> mediaList;
    /**
     * Holds the dialog built by the latest show() call; the close button's listener reads this
     * field at the moment it is tapped.
     */
    Dialog mBottomSheetDialog;
    /**
     * Rebound to the progress bar of the latest dialog on every show() call; each
     * PlayerEventListener keeps the bar of its own dialog.
     */
    ProgressBar progressBar;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView play_image;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            play_image=(ImageView)view.findViewById(R.id.play_image);
            thumbnail=(ImageView)view.findViewById(R.id.thumbnail);

        }
    }


    public CoachProfileadapter(Context mContext, List<CoachProfilemodel> mediaList) {
        this.mContext = mContext;
        this.mediaList = mediaList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coach_profileitems, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final CoachProfilemodel media = mediaList.get(position);
          // getType() must be non-null. Video items get the play overlay and a fixed play
          // drawable; the request is cancelled first so a Picasso load still pending from the row
          // this holder showed before cannot later replace that drawable.
          if(media.getType().equals("video")){
              holder.play_image.setVisibility(View.VISIBLE);
              Picasso.with(mContext).cancelRequest(holder.thumbnail);
              holder.thumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_media_play_small));

          }else {
            // Hiding the overlay here matters because holders are reused: a holder that earlier
            // showed a video would otherwise keep its play icon.
            holder.play_image.setVisibility(View.GONE);
            Picasso.with(mContext).load(media.getUrl())
                    .error(R.drawable.prfl)
                    .into(holder.thumbnail);
        }
        // Both views open the same preview; media is captured as final, so each listener uses the
        // item bound at this position.
        holder.play_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(media.getUrl(),media.getType());
            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(media.getUrl(),media.getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        // mediaList must be non-null; it is used as passed to the constructor.
        return mediaList.size();
    }

    /**
     * Opens the media at url; type "video" plays it with ExoPlayer, and any other value shows it
     * as an image.
     */
    public void show(String url,String type) {
        // The view is inflated without a parent because it becomes the dialog's content view
        // further down; the VideoView, the image preview and the progress bar start hidden, and
        // the branch below reveals what it needs.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the Layout
        View view = inflater.inflate(R.layout.image_fullscreen_preview, null);
        ProgressBar progress_video = (ProgressBar) view.findViewById(R.id.progress_bar);
        ImageView imageViewPreview = (ImageView) view.findViewById(R.id.image_preview);
        ImageView finish_img=(ImageView) view.findViewById(R.id.finish_img);
        VideoView play_video = (VideoView) view.findViewById(R.id.play_video);
        play_video.setVisibility(View.GONE);
        imageViewPreview.setVisibility(View.GONE);
        progress_video.setVisibility(View.GONE);
        // Fixed start values: currentWindow 0 is not C.INDEX_UNSET, so the video branch seeks to
        // window 0 at position 0 before preparing.
        boolean shouldAutoPlay = true;
        int currentWindow = 0;
        int playbackPosition = 0;
        // One bandwidth meter is shared: it listens to transfers made through this data source
        // factory and feeds the adaptive track selection created in the video branch.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, "mediaPlayerSample"), (TransferListener<? super DataSource>) bandwidthMeter);

        // Shares the same view as progress_video; the player listener is handed it and shows and
        // hides it.
        progressBar = ( ProgressBar) view.findViewById(R.id.progress_bar);

        finish_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();

            }
        });

        // Stays null for images, so the dismiss listener that releases a player is attached only
        // for video.
        SimpleExoPlayer player = null;
        if(type.equals("video")){
            progress_video.setVisibility(View.GONE);
            PlayerView playerView = (PlayerView) view.findViewById(R.id.player_view);
            playerView.requestFocus();
            // Create a default TrackSelector
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // Create the player
            player = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
            playerView.setPlayer(player);
            player.addListener(new PlayerEventListener(progressBar));

            // With playWhenReady true, playback starts by itself once prepare() has buffered
            // enough.
            player.setPlayWhenReady(shouldAutoPlay);
            MediaSource mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(url));


            boolean haveStartPosition = currentWindow != C.INDEX_UNSET;
            if (haveStartPosition) {
                player.seekTo(currentWindow, playbackPosition);
            }
            // resetPosition is false because haveStartPosition is true, which keeps the seek made
            // above; the last false keeps the player's state instead of resetting it.
            player.prepare(mediaSource, !haveStartPosition, false);
        }else {
            imageViewPreview.setVisibility(View.VISIBLE);
            progress_video.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Load errors fall back to the prfl drawable, the same placeholder the list rows use.
            Picasso.with(mContext).load(url)
                    .error(R.drawable.prfl)
                    .into(imageViewPreview, new Callback() {
                        @Override
                        public void onSuccess() {
                            progress_video.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError() {
                        }
                    });
        }
        // The dialog is built after the content is wired up; a video's player is released when the
        // dialog closes.
        mBottomSheetDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        if (player != null) {
            final SimpleExoPlayer shownPlayer = player;
            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    shownPlayer.release();
                }
            });
        }
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // The dialog spans the full width, takes its content's height, sits centred, and uses the
        // DialogTheme style for its window animations.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        mBottomSheetDialog.show();
    }

    /**
     * Maps playback state to the bar: IDLE and BUFFERING show it, READY and ENDED hide it, so the
     * bar is visible until the first frames are ready and again during any rebuffering.
     */
    private class PlayerEventListener extends Player.DefaultEventListener {
        private final ProgressBar progressBar;

        PlayerEventListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    break;
                case Player.STATE_ENDED:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
