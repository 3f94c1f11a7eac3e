/*
 * Handles clicks from MainActivity's controls by an option number fixed at construction, so one
 * class serves many buttons. Depending on the number it turns all effects off and saves that,
 * completes a downloaded app update, asks for microphone permission, or flips one effect bit.
 */
package app.ui;

import appupdate.UpdateService;

import tasks.PendingTask;

import logging.PlayLogger;

import connector.ServiceConnector;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.torvolin.LiveMic.LiveEffectEngine;
import com.torvolin.LiveMic.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int option;
    public final MainActivity owner;

    public MenuClickListener(MainActivity mainActivity, int opt) {
        this.option = opt;
        this.owner = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = owner;
        switch (option) {
            case 0:
                // Option 0 turns every effect off in both the activity and the native engine, then
                // refreshes the buttons so they match.
                mainActivity.effectMask = 0;
                LiveEffectEngine.setEffectMask(0);
                mainActivity.updateEffectButtons();
                SharedPreferences sharedPreferences = mainActivity.sharedPref;
                // If sharedPref is still unassigned this throws, so the cleared mask is not saved
                // in that state.
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                    throw null;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("effect", mainActivity.effectMask);
                editor.apply();
                return;
            case 1:
                appupdate.UpdateManager updateManager = mainActivity.appUpdateManager;
                if (updateManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                String packageName = updateManager.context.getPackageName();
                UpdateService updateService = updateManager.service;
                ServiceConnector connector = updateService.connector;
                // Without a service connection the update cannot be completed: error -9 is logged
                // under the PlayCore tag, wrapped in a failed task, and the method returns.
                if (connector == null) {
                    Object[] args = {-9};
                    PlayLogger logger = UpdateService.logger;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
                    }
                    updateerrors.InstallError error = new updateerrors.InstallError(-9);
                    PendingTask task = new PendingTask();
                    task.setException(error);
                    return;
                }
                Object[] formatArgs = {packageName};
                UpdateService.logger.info("completeUpdate(%s)", formatArgs);
                tasks.PendingTaskSource taskSource = new tasks.PendingTaskSource();
                // The inner request for the package name, with argument 1, is wrapped in an outer
                // request and posted to the connector's handler, so the click returns at once;
                // both requests share one task source.
                connector.handler().post(new appupdate.UpdateRequest(connector, taskSource, taskSource, new appupdate.UpdateRequest(updateService, taskSource, taskSource, packageName, 1), 2));
                return;
            case 2:
                appupdate.PermissionRequester.request(mainActivity, new String[]{"android.permission.RECORD_AUDIO"});
                return;
            case 3:
                // Options 3 to 7 pass the single bits 1, 2, 4, 8 and 16; for example, option 5
                // toggles bit 4.
                mainActivity.toggleEffect(1);
                return;
            case 4:
                mainActivity.toggleEffect(2);
                return;
            case 5:
                mainActivity.toggleEffect(4);
                return;
            case 6:
                mainActivity.toggleEffect(8);
                return;
            case 7:
                mainActivity.toggleEffect(16);
                return;
            default:
                // Every other option, including any number above 7 or below 0, toggles bit 32.
                mainActivity.toggleEffect(32);
                return;
        }
    }
}
