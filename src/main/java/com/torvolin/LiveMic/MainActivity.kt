/*
 * Runs a live microphone effect screen. onCreate restores the on/off flag, volume, effect bit mask
 * and launch/session counters from this activity's private SharedPreferences, binds the controls,
 * starts the ads SDK, loads a banner and an interstitial, checks for updates and asks for a review
 * on every third creation. onResume recreates LiveEffectEngine and pushes the saved gain and
 * effect mask into it. Starting and stopping go through toggleRecording, which drives
 * RecorderService and keeps isRecording and the button visuals in step. onPause writes the on/off
 * flag, volume and effect mask back; the companion's instance points at the live activity between
 * onCreate and onDestroy.
 */
package com.torvolin.LiveMic

import A1.h_2
import A1.j_2
import tasks.PendingTask

import logging.PlayLogger

import B0.g_2

import M0.C0_2
import M0.D0_2
import M0.E0
import M0.a0_2
import M0.r_2

import reviewclient.ReviewClient

import X1.b_2
import appupdate.UpdateManager
import appupdate.PermissionRequester

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.edit
import androidx.core.net.toUri

import com.google.android.gms.ads.AdView
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.A7
import com.google.android.gms.internal.ads.Ja
import com.google.android.gms.internal.ads.Z7
import com.google.android.material.snackbar.SnackbarContentLayout

import ads.InitializationListener

import app.ui.ActivityHolder
import app.ui.InterstitialAdListener
import app.ui.MenuClickListener
import app.ui.ResultHandler
import app.ui.ReviewFlowListener
import app.ui.ViewClickListener
import app.ui.VolumeSeekListener

import java.util.Locale

import q0.k_2

class MainActivity : Activity() {

    /**
     * Bit set of active effects, using the bits 1, 2, 4, 8, 16 and 32 that updateEffectButtons
     * pairs with the six effect rows; it is persisted under "effect".
     */
    @JvmField var effectMask = 0
    lateinit var micButton: ImageButton
    lateinit var micButtonBg: View
    lateinit var adView: AdView
    /**
     * Number of stops of sessions longer than 10 seconds since the last interstitial; persisted
     * under "session_count" and reset to 0 once it reaches 2.
     */
    var sessionCount = 0
    /**
     * Wall-clock milliseconds of the last successful start; toggleRecording compares against it on
     * stop.
     */
    var lastStartTime = 0L
    /**
     * Stays null in this class; toggleRecording shows it when it is set and otherwise requests a
     * new load.
     */
    @JvmField var interstitialAd: interstitial.InterstitialAdHandle? = null
    lateinit var sharedPref: SharedPreferences
    lateinit var volumeSeekbar: SeekBar
    lateinit var volumePercentage: TextView
    lateinit var micStatusText: TextView
    lateinit var karaokeHint: TextView
    lateinit var effectTremolo: LinearLayout
    lateinit var effectEcho: LinearLayout
    lateinit var effectReverb: LinearLayout
    lateinit var effectFlanger: LinearLayout
    lateinit var effectChorus: LinearLayout
    lateinit var effectDistortion: LinearLayout
    /**
     * Restored from the "onoff" preference, so after a restart it reflects the last saved flag
     * rather than a check of whether RecorderService is running.
     */
    var isRecording = false
    var launchCounter = 0
    /**
     * Volume in percent; onResume divides by 100 for the engine gain, so 100 gives 1.0.
     */
    @JvmField var volume = 100
    lateinit var appUpdateManager: UpdateManager

    @JvmField var installListener: ActivityHolder? = null

    /**
     * Builds the update component at most once per process, takes appUpdateManager from it and
     * asks for update info, whose result goes to ResultHandler mode 0. onCreate must call this
     * before onResume, which reads the lateinit appUpdateManager.
     */
    fun setupAppUpdate() {
        // Shared app update component, created once per process
        val context = applicationContext
        // Locking on the class object means concurrent callers see one shared instance; only the
        // first caller creates it.
        val component = synchronized(b_2::class.java) {
            if (b_2.a == null) {
                b_2.a = g_2(g_2(context.applicationContext ?: context))
            }
            b_2.a
        }
        appUpdateManager = (component.j as Y1.c).a()
        installListener =
        ActivityHolder(this)

        val updateTask: PendingTask = appUpdateManager.a()
        updateTask.addListener(j_2(h_2.a, ResultHandler(this, 0)))
    }

    /**
     * Shows a snackbar on the coordinator with a RESTART action handled by MenuClickListener mode
     * 1. The action text is recoloured to the accent colour, and installListener is then removed
     * from appUpdateManager.
     */
    fun showRestartSnackbar() {
        val snackbar = U1.j_2.f(findViewById(R.id.coordinator), getString(R.string.restart_message))
        snackbar.g("RESTART", MenuClickListener(this, 1))
        val actionColor = x.b_2.a(this, R.color.colorAccent)
        (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
        snackbar.h()
        unregisterInstallListener()
    }

    /**
     * Does nothing when installListener is null. It locks appUpdateManager while changing its
     * listener registry. Both showRestartSnackbar and onDestroy reach it.
     */
    fun unregisterInstallListener() {
        val listener = installListener
        if (listener != null) {
            synchronized(appUpdateManager) { appUpdateManager.listeners.unregister(listener) }
        }
    }

    /**
     * Order matters here: setContentView must come before every findViewById, and the views must
     * be found before setMicUiState, setVolumeLabel and updateEffectButtons read them.
     */
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(x.b_2.a(this, R.color.background))
        window.setNavigationBarColor(x.b_2.a(this, R.color.background))

        setContentView(R.layout.activity_main)
        instance = this

        // Initialize the Mobile Ads SDK
        val initListener = InitializationListener()
        // The first lock decides who runs initialisation. If flag b is set, the listener is only
        // queued. If c is set, d() is called instead. Otherwise b is set, the listener is queued,
        // and only this branch runs the block below.
        val settingManager = E0.f()
        val shouldInitialize = synchronized(settingManager.a) {
            if (settingManager.b) {
                (settingManager.e as ArrayList<Any?>).add(initListener)
                false
            } else if (settingManager.c) {
                settingManager.d()
                false
            } else {
                settingManager.b = true
                (settingManager.e as ArrayList<Any?>).add(initListener)
                true
            }
        }
        if (shouldInitialize) {
            // A RemoteException from the setup calls is logged and initialisation continues with
            // A7.a and the thread choice.
            synchronized(settingManager.d) {
                try {
                    settingManager.a(this)
                    (settingManager.f as a0_2).q3(D0_2(settingManager, 0))
                    (settingManager.f as a0_2).t1(Ja())
                } catch (e: RemoteException) {
                    Q0.h_2.j("MobileAdsSettingManager initialization failed", e)
                }
                A7.a(this)
                // Initialisation goes to executor a or executor b when the matching flag and
                // r_2.d.c.a(A7.ha) are both true; otherwise it runs synchronously on the calling
                // thread.
                if ((Z7.a.t() as Boolean) && (r_2.d.c.a(A7.ha) as Boolean)) {
                    Q0.h_2.d("Initializing on bg thread")
                    Q0.c.a.execute(C0_2(settingManager, this, 0))
                } else if ((Z7.b.t() as Boolean) && (r_2.d.c.a(A7.ha) as Boolean)) {
                    Q0.c.b.execute(C0_2(settingManager, this, 1))
                } else {
                    Q0.h_2.d("Initializing on calling thread")
                    settingManager.p(this)
                }
            }
        }

        adView = findViewById(R.id.adView)
        val adRequest = F0.e_2(k_2())
        adView.a(adRequest)
        loadInterstitialAd()

        setupAppUpdate()

        // These values are scoped to this activity. Defaults when absent: off, 0 sessions, 0
        // launches, volume 100, no effects.
        sharedPref = getPreferences(MODE_PRIVATE)
        isRecording = sharedPref.getBoolean("onoff", false)
        sessionCount = sharedPref.getInt("session_count", 0)
        launchCounter = sharedPref.getInt("counter", 0)
        volume = sharedPref.getInt("volume", 100)

        effectMask = sharedPref.getInt("effect", 0)

        // The counter is written at once rather than in onPause. For example, a stored 2 becomes
        // 3, is saved, and triggers the review request below.
        launchCounter++
        sharedPref.edit { putInt("counter", launchCounter) }

        if (launchCounter % 3 == 0) {
            // Ask for an in-app review; fails with error -1 when the store service is unavailable
            val manager = ReviewClient(c2.f_2(applicationContext ?: this))
            val reviewService = manager.service
            val logger: PlayLogger = c2.f_2.c
            logger.info("requestInAppReview (%s)", reviewService.b)
            val connection = reviewService.a
            val reviewTask: PendingTask
            // Without a store connection, an already failed task carrying status code -1 is built.
            // The same ReviewFlowListener is attached in both branches, so it sees failures and
            // successes alike.
            if (connection == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e(
                        "PlayCore",
                        PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version")
                    )
                }
                val errorCodes = e2.a_2.a
                // When the error map has no entry for -1, the message ends in an empty
                // description.
                val message = String.format(
                    Locale.getDefault(), "Review Error(%d): %s", -1,
                    if (!errorCodes.containsKey(-1)) ""
                    else (errorCodes[-1] as String) +
                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                        (e2.a_2.b[-1] as String) + ")"
                )
                val status = Status(-1, message, null, null)
                val reviewError = Z1.a_2(status)
                reviewTask = PendingTask()
                reviewTask.setException(reviewError)
            } else {
                val completionSource = tasks.PendingTaskSource()
                val requestCall = c2.d_2(reviewService, completionSource, completionSource)
                val postedCall = d2.f_2(connection, completionSource, completionSource, requestCall)
                connection.handler().post(postedCall)
                reviewTask = completionSource.task
            }
            reviewTask.addListener(ReviewFlowListener(manager, this))
        }

        micButton = findViewById(R.id.start_service)
        micButtonBg = findViewById(R.id.mic_button_bg)
        micStatusText = findViewById(R.id.mic_status_text)
        karaokeHint = findViewById(R.id.karaoke_hint)

        // The button shows the restored flag before any engine or service call is made.
        if (isRecording) {
            setMicUiState(true)
        } else {
            setMicUiState(false)
        }

        LiveEffectEngine.setInputpreset(0)
        // The button and the status text share one listener, so tapping either toggles recording.
        val toggleClick = ViewClickListener(ResultHandler(this, 2), 0)
        micButton.setOnClickListener(toggleClick)

        micStatusText.setOnClickListener(toggleClick)

        LiveEffectEngine.setRecordingDeviceId(0)
        LiveEffectEngine.setPlaybackDeviceId(0)

        volumeSeekbar = findViewById(R.id.seekbar)
        volumePercentage = findViewById(R.id.volume_text)
        volumeSeekbar.progress = volume
        setVolumeLabel(volume)
        volumeSeekbar.setOnSeekBarChangeListener(VolumeSeekListener(this))

        effectTremolo = findViewById(R.id.effect_tremolo)
        effectEcho = findViewById(R.id.effect_echo)
        effectReverb = findViewById(R.id.effect_reverb)
        effectFlanger = findViewById(R.id.effect_flanger)
        effectChorus = findViewById(R.id.effect_chorus)
        effectDistortion = findViewById(R.id.effect_distortion)
        listOf(effectTremolo, effectEcho, effectReverb, effectFlanger, effectChorus, effectDistortion)

        // Each effect row gets its own MenuClickListener mode value, 3 to 8; the privacy policy
        // link uses mode 0.
        effectTremolo.setOnClickListener(MenuClickListener(this, 3))
        effectEcho.setOnClickListener(MenuClickListener(this, 4))
        effectReverb.setOnClickListener(MenuClickListener(this, 5))
        effectFlanger.setOnClickListener(MenuClickListener(this, 6))
        effectChorus.setOnClickListener(MenuClickListener(this, 7))
        effectDistortion.setOnClickListener(MenuClickListener(this, 8))

        findViewById<TextView>(R.id.privacy_policy).setOnClickListener(MenuClickListener(this, 0))

        updateEffectButtons()

        // Both properties come back as decimal strings, for example "48000", and are parsed to
        // Int. A missing property makes the !! throw, and a non-numeric value makes toInt throw,
        // either of which ends onCreate.
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val sampleRateStr = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE")
        val sampleRate: Int = sampleRateStr!!.toInt()
        val framesPerBurstStr =
            audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER")
        val framesPerBurst: Int = framesPerBurstStr!!.toInt()
        LiveEffectEngine.native_setDefaultStreamValues(sampleRate, framesPerBurst)
        // The launching intent gets the same auto-start handling that onNewIntent gives to later
        // intents.
        handleAutoStart(intent)
    }

    override fun onNewIntent( intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleAutoStart(intent)
        }
    }

    /**
     * Acts only when the "auto_start_service" extra is true. It cancels notification 1001 and, if
     * a listed output device is present, microphone permission is granted and nothing is
     * recording, schedules toggleRecording 500 ms later on the UI thread via micButton.
     * isRecording is checked when posting, not when the delayed call runs.
     */
    fun handleAutoStart( intent: Intent) {
        if (intent.getBooleanExtra("auto_start_service", false)) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1001)

            if (hasOutputDevice() && b_2.d(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED && !isRecording
            ) {
                micButton.postDelayed(
                    { toggleRecording() },
                    500L
                )
            }
        }
    }

    /**
     * Returns true as soon as any output device has one of the seven listed types. Outputs not
     * listed, such as the built-in speaker, leave the result false.
     */
    fun hasOutputDevice(): Boolean {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (device in devices) {
            val type = device.type
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_AUX_LINE ||
                type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_HDMI ||
                type == AudioDeviceInfo.TYPE_USB_HEADSET
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Starts an asynchronous interstitial load using the ad unit id from resources; the outcome
     * goes to InterstitialAdListener.
     */
    fun loadInterstitialAd() {
        interstitial.InterstitialAdHandle.a(
            this,
            getString(R.string.admob_interstitials_ad_unit_id),
            F0.e_2(k_2()),
            InterstitialAdListener(this)
        )
    }

    override fun onStart() {
        super.onStart()
        // Hardware volume keys then adjust the music stream while this activity is visible.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onPause() {
        super.onPause()
        // Only these three values are saved here; the launch and session counters are saved where
        // they change.
        sharedPref.edit {
            putBoolean("onoff", isRecording)
            putInt("volume", volume)
            putInt("effect", effectMask)
        }
    }

    override fun onResume() {
        super.onResume()
        // The engine is recreated and reconfigured on every resume. Gain is volume / 100, so a
        // saved 75 becomes 0.75. The update check is repeated with ResultHandler mode 1.
        LiveEffectEngine.create()
        LiveEffectEngine.isAAudioSupported()
        LiveEffectEngine.setAPI(0)
        LiveEffectEngine.setGain(volume / 100f)
        LiveEffectEngine.setEffectMask(effectMask)

        val updateTask: PendingTask = appUpdateManager.a()
        updateTask.addListener(j_2(h_2.a, ResultHandler(this, 1)))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterInstallListener()
        // The service is not stopped here; only the static reference is cleared.
        instance = null
    }

    /**
     * Toggles between the stop and start paths using isRecording. The start path may end early to
     * ask for permission, and in that case onRequestPermissionsResult calls this method again once
     * the user grants it.
     */
    fun toggleRecording() {
        if (isRecording) {
            Log.d(TAG, "Playing, attempting to stop")
            stopService(Intent(this, RecorderService::class.java))
            setMicUiState(false)
            isRecording = false

            // Only sessions longer than 10 000 ms count. For example, stops after 15 s and then 12
            // s reach 2 and trigger the ad, while a 5 s session adds nothing.
            if (System.currentTimeMillis() - lastStartTime > 10000L) {
                sessionCount++
                sharedPref.edit { putInt("session_count", sessionCount) }

                // At the threshold, a loaded interstitial is shown or a new load is requested, and
                // the counter is reset in both cases.
                if (sessionCount >= 2) {
                    if (interstitialAd != null) {
                        interstitialAd!!.b(this)
                    } else {
                        Log.d(TAG, "Interstitial ad not ready, loading new one")
                        loadInterstitialAd()
                    }
                    sessionCount = 0
                    sharedPref.edit { putInt("session_count", sessionCount) }
                }
            }
        } else {
            if (b_2.d(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without permission, nothing is started in this call: a rationale snackbar
                // appears (OK handled by mode 2) or the system request is made.
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    val snackbar = U1.j_2.f(findViewById(R.id.coordinator), getString(R.string.mic_permission_message))
                    snackbar.g("OK", MenuClickListener(this, 2))
                    snackbar.h()
                } else {
                    PermissionRequester.request(
                        this,
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO
                        )
                    )
                }
            } else {
                val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                val packageName = this.packageName
                // The exemption screen is opened without waiting for the user, and starting
                // continues right away. A failure to open it is only logged.
                if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    val intent =
                        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = "package:$packageName".toUri()
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e(
                            TAG,
                            "Failed to request battery optimization exemption",
                            e
                        )
                    }
                }
                LiveEffectEngine.setAPI(0)
                Log.d(TAG, "Attempting to start")
                val intent = Intent(this, RecorderService::class.java)
                // Android 8.0 (API 26) and later need startForegroundService for a service started
                // from here.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent)
                } else {
                    startService(intent)
                }
                lastStartTime = System.currentTimeMillis()
                setMicUiState(true)
                isRecording = true
            }
        }
    }

    /**
     * Changes only the visuals: background, icon, status text, colour and hint visibility. Callers
     * update isRecording themselves.
     */
    fun setMicUiState( isRunning: Boolean) {
        if (isRunning) {
            micButtonBg.setBackgroundResource(R.drawable.shape_round_solid_accent)
            micButton.setImageResource(R.drawable.ic_mic_run)
            micStatusText.text = "LISTENING"
            micStatusText.setTextColor(getColor(R.color.colorAccent))
            karaokeHint.visibility = View.VISIBLE
        } else {
            micButtonBg.setBackgroundResource(R.drawable.shape_round_solid_primary)
            micButton.setImageResource(R.drawable.ic_mic)
            micStatusText.text = "TAP TO START"
            micStatusText.setTextColor(getColor(R.color.textSecondary))
            karaokeHint.visibility = View.INVISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requests with code 200 are handled. A grant re-enters toggleRecording, which then
        // takes the start path because isRecording is still false. Empty results, for example from
        // a cancelled dialog, show the toast.
        if (requestCode == MY_PERMISSIONS_RECORD_AUDIO) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toggleRecording()
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.mic_permission_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * XOR flips the given bits. For example, mask 5 (tremolo and reverb) toggled with 4 becomes 1.
     * The engine, the row states and the preference are updated at once.
     */
    fun toggleEffect(effect: Int) {
        effectMask = effectMask xor effect
        LiveEffectEngine.setEffectMask(effectMask)
        updateEffectButtons()
        sharedPref.edit { putInt("effect", effectMask) }
    }

    /**
     * Marks each row selected when its bit is set. For example, mask 34 = 2 + 32 selects echo and
     * distortion. Bits above 32 have no row.
     */
    fun updateEffectButtons() {
        val pairings: Map<Int, LinearLayout> =
        mapOf(
            1 to effectTremolo,
            2 to effectEcho,
            4 to effectReverb,
            8 to effectFlanger,
            16 to effectChorus,
            32 to effectDistortion
        )
        for ((flag, layout) in pairings) {
            layout.setSelected((flag and effectMask) != 0)
        }
    }

    fun setVolumeLabel(vol: Int) {
        // For example, 75 shows as "75%".
        volumePercentage.text = "$vol%"
    }

    companion object {
        private val TAG: String = MainActivity::class.java.name
        const val MY_PERMISSIONS_RECORD_AUDIO = 200

        /**
         * Set in onCreate and cleared in onDestroy. A second activity instance overwrites it, and
         * the first instance's onDestroy then clears it to null.
         */
        @JvmField var instance: MainActivity? = null

        @JvmStatic
        fun startUpdateFlow(activity: MainActivity, appUpdateInfo: appupdate.UpdateInfo?) {
            try {
                UpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    1,
                    activity
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}
