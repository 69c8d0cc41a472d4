package com.weltafen.evrobex.sdk.ads;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int dialog_wallet_install_download_button_background = 0x7f0700b1;
        public static final int dialog_wallet_install_empty_image = 0x7f0700b2;
        public static final int dialog_wallet_install_graphic = 0x7f0700b3;
        public static final int dialog_wallet_install_icon = 0x7f0700b4;
        public static final int dialog_wallet_install_parent_background = 0x7f0700b5;
        public static final int dialog_wallet_install_shape_color_normal = 0x7f0700b6;
        public static final int dialog_wallet_install_shape_color_pressed = 0x7f0700b7;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int install_dialog_activity = 0x7f0b0060;
        public static final int wallet_install_dialog = 0x7f0b0061;

        private layout() {
        }
    }

    public static final class id {
        public static final int dialog_wallet_install_button_cancel = 0x7f080140;
        public static final int dialog_wallet_install_button_download = 0x7f080141;
        public static final int dialog_wallet_install_image_graphic = 0x7f080142;
        public static final int dialog_wallet_install_image_icon = 0x7f080143;
        public static final int dialog_wallet_install_text_message = 0x7f080144;

        private id() {
        }
    }

    public static final class string {
        public static final int app_wallet_install = 0x7f0f0060;
        public static final int app_wallet_install_wallet_from_ads = 0x7f0f0061;
        public static final int app_wallet_install_wallet_from_iab = 0x7f0f0062;
        public static final int app_wallet_skip = 0x7f0f0063;
        public static final int app_wallet_wallet_missing = 0x7f0f0064;
        public static final int poa_wallet_not_installed_notification_body = 0x7f0f0065;
        public static final int poa_wallet_not_installed_notification_title = 0x7f0f0066;

        private string() {
        }
    }

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 0x7f040004;

        private bool() {
        }
    }

    public static final class color {
        public static final int dialog_wallet_install_download_button_text_color = 0x7f050096;

        private color() {
        }
    }

}
