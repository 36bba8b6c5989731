package com.jalralix.signage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.DownloadRequest;
import unnamed.DownloadedState;
import unnamed.Downloading;
import unnamed.EntryPointAccess;
import unnamed.FailedResult;
import unnamed.InstallReadyState;
import unnamed.JobLauncher;
import unnamed.ManifestApi;
import unnamed.ManifestRepository;
import unnamed.ManifestSource;
import unnamed.PlayerControlPanel;
import unnamed.PlaylistUpdateContinuation;
import unnamed.ServiceLocator;
import unnamed.SignageEntryPoint;
import unnamed.StateValue;
import unnamed.SyncCoroutine;
import unnamed.UpdateManager;
import unnamed.UpdateState;
import unnamed.ValueCallback;
import unnamed.ViewModelCoroutine;
import unnamed.PlayerScreenState;
import unnamed.PlayerScreenSources;
import unnamed.PlayerHolder;
import unnamed.ExoPlayerImpl;
import unnamed.PlaybackController;

/**
 * The app's screen, its launcher activity: the code form while a stored code is blank, else the
 * player with its controls, playing the downloaded playlist; below them the update's state and
 * what the user may do with it. Its views are built in code.
 */
public final class MainActivity extends Activity {
    /** The request the installer's confirmation prompt is started with. */
    public static final int REQUEST_INSTALL = 1;

    /** The screen's coroutines run on the main thread and end with it. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final PlayerScreenState screen = new PlayerScreenState();
    public UpdateManager updates;
    public AuthSession session;
    public ExoPlayerImpl player;
    public PlayerControlPanel controls;
    public LinearLayout form;
    public EditText schoolField;
    public EditText deviceField;
    public View enterButton;
    public TextView formError;
    public FrameLayout playerView;
    public TextView updateText;
    public View installButton;
    public View laterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator locator = ((AppComponentImpl) EntryPointAccess.get(getApplication(), SignageEntryPoint.class)).locator;
        ManifestRepository syncer = (ManifestRepository) locator.playlistSyncer.get();
        ManifestSource store = (ManifestSource) locator.settingsStore.get();
        updates = (UpdateManager) locator.updateManager.get();
        session = new AuthSession((ManifestApi) locator.manifestApi.get(), store, this);

        // The form's fields are the session's codes as typed.
        schoolField = field(R.string.form_school_code, session.getSchoolCode());
        deviceField = field(R.string.form_device_code, session.getDeviceCode());
        enterButton = PlayerControlPanel.button(this, R.string.form_enter);
        enterButton.setOnClickListener(view -> enter());
        formError = new TextView(this);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(schoolField);
        form.addView(deviceField);
        form.addView(enterButton);
        form.addView(formError);

        player = new ExoPlayerImpl(getMainLooper());
        SurfaceView surface = new SurfaceView(this);
        player.setVideoSurfaceView(surface);
        controls = new PlayerControlPanel(this);
        controls.player = player;
        playerView = new FrameLayout(this);
        playerView.addView(surface);
        playerView.addView(controls);

        updateText = new TextView(this);
        installButton = PlayerControlPanel.button(this, R.string.update_install);
        installButton.setOnClickListener(view -> act(4));
        laterButton = PlayerControlPanel.button(this, R.string.update_later);
        laterButton.setOnClickListener(view -> act(2));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(form);
        root.addView(playerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        root.addView(updateText);
        root.addView(installButton);
        root.addView(laterButton);
        setContentView(root);

        // The downloaded rows become the screen's items; each new list is handed to the player.
        JobLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, new PlaylistUpdateContinuation(new PlayerScreenSources(syncer.observeLocalVideos(), store.getCodes()), screen, null, (byte) 1), 1);
        follow(screen.items, items -> JobLauncher.launch(scope, null, CoroutineStart.DEFAULT, new PlaylistUpdateContinuation(new PlaybackController(new PlayerHolder(player), false), (ArrayList) items, null, null), 1));
        // The form shows while a stored code is blank; once both are stored, the player does.
        follow(screen.codes, codes -> {
            boolean stored = ((StateValue) codes).getHasCodes();
            form.setVisibility(stored ? View.GONE : View.VISIBLE);
            playerView.setVisibility(stored ? View.VISIBLE : View.GONE);
        });
        follow(session.getError(), error -> formError.setText((String) error));
        follow(updates.getState(), state -> showUpdate((UpdateState) state));
    }

    @Override
    protected void onStart() {
        super.onStart();
        JobLauncher.launch(updates.scope, null, null, (Function2) (receiver, continuation) -> updates.onUpdateCheck((Continuation) continuation), 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may come back from the installer's prompt: its session is watched again.
        act(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The prompt is gone: confirmed, it was dismissed; otherwise it is cancelled, or kept while
        // the installer still asks.
        if (requestCode == REQUEST_INSTALL) {
            act(resultCode == RESULT_OK ? 0 : 3);
        }
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        player.release();
        super.onDestroy();
    }

    /** A text field whose text is kept in the given code as it is typed. */
    private EditText field(int hint, MutableStateFlow<String> code) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setSingleLine();
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                code.setValue(text.toString());
            }
        });
        return field;
    }

    /** Verifies the typed codes, one attempt at a time; verified ones are kept in the settings store. */
    private void enter() {
        if (session.getBusy()) {
            return;
        }
        session.setBusy(true);
        String school = session.getSchoolCode().getValue();
        String device = session.getDeviceCode().getValue();
        JobLauncher.launch(scope, null, null, (Function2) (receiver, continuation) -> SyncCoroutine.INSTANCE.authenticate(session, school, device, (Continuation) continuation), 3);
    }

    /** One of the update manager's user actions (ViewModelCoroutine), run on its scope. */
    private void act(int action) {
        JobLauncher.launch(updates.scope, updates.dispatcher, null, new ViewModelCoroutine(updates, null, (byte) action), 2);
    }

    /** Runs the action on the main thread with each value of the flow while the screen lives. */
    private void follow(Flow flow, ValueCallback action) {
        JobLauncher.launch(scope, null, CoroutineStart.DEFAULT, (Function2) (receiver, continuation) -> SyncCoroutine.INSTANCE.collectWhen(EmptyCoroutineContext.INSTANCE, flow, action, (Continuation) continuation), 1);
    }

    /**
     * The update's line: the offered version, the download's progress, the install or the error.
     * An offered or failed release can be installed and, unless forced, put off; an install that
     * awaits the user starts the installer's prompt.
     */
    private void showUpdate(UpdateState state) {
        DownloadRequest update = state.getUpdate();
        String text = "";
        if (state instanceof DownloadedState) {
            text = getString(R.string.update_available, update.getVersionName());
        } else if (state instanceof Downloading) {
            Downloading progress = (Downloading) state;
            text = getString(R.string.update_downloading, update.getVersionName(), progress.getDownloadedBytes(), progress.getTotalBytes());
        } else if (state instanceof InstallReadyState) {
            text = getString(R.string.update_installing, update.getVersionName());
        } else if (state instanceof FailedResult) {
            text = getString(R.string.update_failed, update.getVersionName(), UpdateManager.Companion.errorMessage(((FailedResult) state).error));
        }
        updateText.setText(text);
        boolean offered = state instanceof DownloadedState || state instanceof FailedResult;
        installButton.setVisibility(offered ? View.VISIBLE : View.GONE);
        laterButton.setVisibility(offered && !update.isForced() ? View.VISIBLE : View.GONE);
        if (state instanceof InstallReadyState && ((InstallReadyState) state).getAwaitingUser() && ((InstallReadyState) state).getPendingIntent() != null) {
            startActivityForResult(((InstallReadyState) state).getPendingIntent(), REQUEST_INSTALL);
        }
    }
}
