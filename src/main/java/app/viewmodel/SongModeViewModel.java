/*
 * Holds four observable song-selection values: media type, sing mode, an enabled flag and a
 * duration. Views read and write them through the getters. The two enums give each choice an
 * explicit integer code.
 */
package app.viewmodel;

import hl.BaseViewModel;
import binding.LiveData2;

public final class SongModeViewModel extends BaseViewModel {

	private LiveData2<MediaType> typeLiveData = new LiveData2();
	private LiveData2<SingMode> modeLiveData = new LiveData2();
	private LiveData2<Boolean> enabledLiveData = new LiveData2();
	private LiveData2<Long> durationLiveData = new LiveData2();

	public final LiveData2<Boolean> getEnabledLiveData() {
		return enabledLiveData;
	}

	public final LiveData2<Long> getDurationLiveData() {
		return durationLiveData;
	}

	public final LiveData2<SingMode> getModeLiveData() {
		return modeLiveData;
	}

	public final LiveData2<MediaType> getTypeLiveData() {
		return typeLiveData;
	}

	public enum MediaType {
		MUSIC(0),
		MV(1),
		GAME(2);

		/**
		 * Code set explicitly per constant; the current codes 0 to 2 equal the ordinals.
		 */
		private final int code;

		MediaType(int code) {
			this.code = code;
		}

		public final int getCode() {
			return code;
		}
	}

	public enum SingMode {
		FAST(0),
		SINGLE(1),
		CHORUS(2),
		QING(3),
		JOIN(4),
		FAST_RING(5);

		/**
		 * Explicit codes 0 to 5, which currently equal the ordinals.
		 */
		private final int code;

		SingMode(int code) {
			this.code = code;
		}

		public final int getCode() {
			return code;
		}
	}
}
