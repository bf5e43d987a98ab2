/*
 * Dispatches taps on LockActivity2's eight-cell menu grid by position. Cell 0 shares, favorites or
 * unfavorites the current ad depending on currentAdFav. The other cells open Wi-Fi settings, a
 * calculator, SettingActivity, the torch, messaging, the camera and the dialer, in that order.
 * Several branches finish the activity after starting another screen. The favorite branches update
 * the ad item, currentAdFav and the grid together so cell 0's icon changes at once.
 */
package com.minelor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.util.AppUtils;
import com.minelor.util.ToastUtil;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final LockActivity2 activity;

    MenuItemClickListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (position) {
            case 0:
                // currentAdFav selects the action: -1 shares, 0 favorites and 1 unfavorites. These
                // match the icons MenuGridAdapter draws for cell 0.
                switch (this.activity.currentAdFav) {
                    case -1:
                        // The current page's image is loaded and handed to ShareImageLoadListener,
                        // which saves the bitmap and sends it.
                        ImageLoader.getInstance().loadImage(this.activity.adItems.get(this.activity.pager.getCurrentItem()).getAdImg(),
                                new ShareImageLoadListener(this));

                        break;

                    case 0:
                        // Taps are ignored while favoritePending is set. The HTTP callbacks in
                        // this package clear it when a request ends.
                        if (!this.activity.favoritePending) {
                            // favorite
                            this.activity.favoriteWallpaper(this.activity.adItems.get(this.activity.pager.getCurrentItem()).getAdId());
                            // Local state flips right after the request is sent, without waiting
                            // for the reply, so the icon updates immediately.
                            this.activity.adItems.get(this.activity.pager.getCurrentItem()).setFav(1);
                            this.activity.currentAdFav = 1;
                            this.activity.menuAdapter.notifyDataSetChanged();
                        }

                        break;

                    case 1:
                        if (!this.activity.favoritePending) {
                            // unfavorite
                            this.activity.unfavoriteWallpaper(this.activity.adItems.get(this.activity.pager.getCurrentItem()).getAdId());
                            // Unfavoriting mirrors the branch above, setting fav and currentAdFav
                            // back to 0.
                            this.activity.adItems.get(this.activity.pager.getCurrentItem()).setFav(0);
                            this.activity.currentAdFav = 0;
                            this.activity.menuAdapter.notifyDataSetChanged();
                        }

                        break;

                    default:
                        break;
                }

                break;

            case 1:
                this.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                this.activity.finish();
                break;

            case 2:
                // A calculator is found by searching installed packages for the two name patterns.
                // If none matches, a toast says the phone cannot open one here.
                final PackageInfo calculatorPackage = AppUtils.findInstalledPackage(this.activity.getApplicationContext(), "Calculator", "calculator");

                if (calculatorPackage != null) {
                    new Intent();
                    final PackageManager manager = this.activity.getPackageManager();
                    // The package's launcher intent is started, and this activity is not finished.
                    final Intent launchIntent = manager.getLaunchIntentForPackage(calculatorPackage.packageName);
                    this.activity.startActivity(launchIntent);
                } else {
                    ToastUtil.show(this.activity.getApplicationContext(), "您的手机不支持在此打开计算器");
                }

                break;

            case 3:
                final Intent intent = new Intent(this.activity.getApplicationContext(), SettingActivity.class);
                // REORDER_TO_FRONT brings an existing SettingActivity forward instead of creating
                // another.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;

            case 4:
                // cameraEnabled tracks the torch and flips after each call, so successive taps
                // alternate on and off.
                if (this.activity.cameraEnabled) {
                    this.activity.turnOffTorch();
                    this.activity.cameraEnabled = false;
                } else {
                    this.activity.turnOnTorch();
                    this.activity.cameraEnabled = true;
                }

                break;

            case 5:
                final Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
                // The vnd.android-dir/mms-sms type targets the messaging app's conversation list.
                smsIntent.setType("vnd.android-dir/mms-sms");
                this.activity.startActivity(smsIntent);
                this.activity.finish();
                break;

            case 6:
                this.activity.openCameraApp();
                break;

            case 7:
                // A bare tel: URI opens the dialer with no number filled in.
                final Uri uri = Uri.parse("tel:");
                final Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);
                this.activity.startActivity(phoneIntent);
                this.activity.finish();
                break;

            default:
                break;
        }
    }
}
