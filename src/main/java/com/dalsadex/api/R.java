package com.dalsadex.api;

public final class R {
	private R() {}

	public static final class string {
		private string() {}
		public static final int braze_rest_endpoint = 2131951792;
		public static final int google_photos_picker_url = 2131952481;
		public static final int here_url = 2131952497;
		public static final int webservice_auth_url = 2131953294;
		public static final int webservice_client_id = 2131953295;
		public static final int webservice_client_secret = 2131953296;
		public static final int webservice_enc = 2131953297;
		public static final int webservice_kiosk_url = 2131953299;
		public static final int webservice_unavailable = 2131953300;
		public static final int webservice_url = 2131953302;
	}
}
