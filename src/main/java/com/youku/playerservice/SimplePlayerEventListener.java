/*
 * Implements every PlayEventListener callback as a no-op, so a subclass overrides only the events
 * it needs. Each boolean callback returns false, and each void callback ignores its arguments and
 * does nothing. Behaviour for any event exists only in subclasses.
 */
package com.youku.playerservice;

import android.media.MediaPlayer;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.uplayer.AssSubtitle;

public class SimplePlayerEventListener implements PlayEventListener {
	@Override
	public void onNewRequest(PlayVideoInfo playVideoInfo) {
	}

	@Override
	public void onPreparing() {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onSeekTo() {
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Returns false by default; what the caller does with that result is decided outside this
	 * class, so a subclass that handles errors should override this method.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onRelease() {
	}

	/**
	 * The mid, post and general ad callbacks all return false unless a subclass overrides them.
	 */
	@Override
	public boolean onStartPlayMidAD(int index) {
		return false;
	}

	@Override
	public boolean onEndPlayMidAD(int index) {
		return false;
	}

	@Override
	public boolean onStartPlayPostAD(int index) {
		return false;
	}

	@Override
	public boolean onEndPlayPostAD(int index) {
		return false;
	}

	@Override
	public void onRePlay() {
	}

	@Override
	public void onPlayerDestroy() {
	}

	@Override
	public void onStartLoading() {
	}

	@Override
	public void onEndLoading(Object obj) {
	}

	@Override
	public boolean onStartPlayAD(int index) {
		return false;
	}

	@Override
	public boolean onEndPlayAD(int index) {
		return false;
	}

	/**
	 * Both outcomes of the video info request are ignored here; override these two methods to
	 * react to the success info or the failure error.
	 */
	@Override
	public void onGetVideoInfoSuccess(SdkVideoInfo videoInfo) {
	}

	@Override
	public void onGetVideoInfoFailed(VideoRequestError error) {
	}

	@Override
	public void onStartLoading(Object Integer) {
	}

	/**
	 * NoTrackStartLoadingInterceptor calls onNoTrackStartLoading on every registered play event
	 * listener, so a subclass overriding it receives that event.
	 */
	@Override
	public void onNoTrackStartLoading() {
	}

	@Override
	public void onNoTrackEndLoading() {
	}

	@Override
	public void onPlayHeartSixtyInterval() {
	}

	@Override
	public void onPlayHeartTwentyInterval() {
	}
	@Override
	public void onRealVideoStart() {
	}

	@Override
	public void onRealVideoCompletion() {
	}

	@Override
	public void onQualityChangeSuccess() {
	}

	@Override
	public void onQualitySmoothChangeFail() {
	}

	@Override
	public void onSpeedUpdate(int kb) {
	}

	@Override
	public void onSubtitleUpdate(AssSubtitle subtitle) {

	}

	@Override
	public void onCountUpdate(int count) {
	}

	@Override
	public void onLoadingMidADStart(){
	}

	@Override
	public void onCurrentPositionUpdate(int totalPos, int totalDuration){

	}

	@Override
	public void onChangeLanguage(String language, String url) {

	}

	@Override
	public void onVideoSliceStart(int start, int end){

	}

	@Override
	public void onVideoSliceEnd(int start, int end){

	}

	/**
	 * This five-argument error overload returns nothing, unlike the three-argument one, so it has
	 * no way to report that the error was handled.
	 */
	@Override
	public void onError(MediaPlayer mp, int what, int extra, int msg, Object obj) {

	}

	@Override
	public void onTimeOut() {

	}

	@Override
	public void onNotifyChangeVideoQuality() {

	}

	@Override
	public void onScreenShotFinished() {

	}

	@Override
	public void onScreenShotProgress(int progress) {

	}

	@Override
	public void onScreenShotError(int errorType) {

	}

	// preview start
	@Override
	public void onPreviewChange(Object obj) {

	}

	/**
	 * 预览播放结束
	 */
	@Override
	public void onPreviewEnd() {

	}

	/**
	 * The combine callbacks, like the rest, have empty defaults; progress values and error codes
	 * reach only an override.
	 */
	@Override
	public void onCombineProgress(int Progress) {

	}

	@Override
	public void onCombineVideoFinish() {

	}

	@Override
	public void onCombineError(int errorType) {

	}
}
