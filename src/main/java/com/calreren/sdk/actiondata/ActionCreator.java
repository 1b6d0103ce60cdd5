/*
 * Builds the performer object for one parsed action by switching on the ordinal of the params'
 * action type. Most performers receive the whole ActionParams. A few receive the box and cause
 * type separately, or a wrapper or provider built from the params. Ordinals with no case go to the
 * optional fallbackPlugin. The result is null for a null action type, for ordinal 3, and for an
 * unlisted ordinal when no plugin is set or the plugin returns null.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGOTransition;
import com.calreren.sdk.infra.WebActionHandler;
import com.calreren.sdk.span.SpanBeginUploadAction;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.CollectionFactory;

public final class ActionCreator {
    /**
     * Handler for action types this switch does not list. It is null by default and only the
     * default branch reads it, so it must be set before createAction for unlisted types to get a
     * performer.
     */
    public WebActionHandler fallbackPlugin = null;

    /**
     * Each listed case constructs a new performer, so two calls with the same params give two
     * separate objects.
     */
    public final ActionPerformer createAction(ActionParams params) {
        // Fails with a NullPointerException before any lookup when params is null.
        Intrinsics.checkNotNull(params, "params");
        // The cases below are raw ordinals of JGOActionType. Reordering or inserting constants in
        // that enum changes which performer each type gets.
        // An unknown action name parses to a null type, which no performer carries out.
        if (params.actionType == null) {
            return null;
        }
        int type = params.actionType.ordinal();
        ActionPerformer performer = null;
        // Box and cause type are read once for the performers that take them as separate
        // arguments: ordinals 0, 2 and 4 use both, and ordinal 8 uses only the box.
        JGOCauseType causeType = params.causeType;
        Box box = params.box;
        switch (type) {
            case 16:
                performer = new HttpActionData(params);
                break;
            case 18:
                performer = new JGOADExternalEmail(params);
                break;
            case 17:
                performer = new JGOADExternalDialer(params);
                break;
            case 19:
                performer = new JGOADExternalSms(params);
                break;
            case 20:
                performer = new JGOADExternalApp(params);
                break;
            case 21:
                performer = new MapAction(params);
                break;
            case 23:
                performer = new JGOADShare(params);
                break;
            // Ordinals 24 and 25 share one performer class and differ only in the boolean passed:
            // false for 24, true for 25.
            case 24:
                performer = new JGOADToggleTray(params, false);
                break;
            case 25:
                performer = new JGOADToggleTray(params, true);
                break;
            case 27:
                performer = new JGOADChangeTray(params);
                break;
            case 26:
                performer = new CloseTrayAction();
                break;
            case 9:
                {
                    // Ordinal 9 wraps params in ActionDataParams before building its performer.
                    ActionDataParams actionDataParams = new ActionDataParams(params);
                    performer = new SessionController(actionDataParams);
                    break;
                }
            case 34:
                performer = new CardScanAction(params);
                break;
            case 33:
                performer = new JGOADQRScan(params);
                break;
            case 13:
                performer = new ShowSpinnerAction(params);
                break;
            // Ordinals 11 and 12 build the same form performer, which receives a provider made
            // from params rather than the params themselves.
            case 11:
            case 12:
                {
                    Object companion = JGOADSubmitForm.Companion;
                    JGOADSubmitFormTimeoutParamsProvider formSupplier = new JGOADSubmitFormTimeoutParamsProvider(params);
                    performer = new JGOADSubmitForm(formSupplier);
                    break;
                }
            // Ordinals 14 and 15 share one performer class and get identical constructor
            // arguments.
            case 14:
            case 15:
                performer = new ErrorActionData(params);
                break;
            case 32:
                performer = new AnimateAction(params);
                break;
            case 31:
                performer = new JGOADExpando(params);
                break;
            case 4:
                performer = new BackActionData(box, causeType);
                break;
            case 0:
                {
                    Object companion = NavigationAction.Companion;
                    DynamicAdParams adParams = new DynamicAdParams(params);
                    // Navigation receives the box, the cause type and a DynamicAdParams wrapper of
                    // params, and its fourth argument is always null here.
                    performer = new NavigationAction(box, causeType, adParams, null);
                    break;
                }
            case 1:
                performer = new JGOADReplaceParentScene(params);
                break;
            case 2:
                {
                    Object replaceIncludeCompanion = JGOADReplaceInclude.Companion;
                    JGOTransition.Companion companion = JGOTransition.Companion;
                    // Argument 2 is read as a string and turned into a transition here, while
                    // createAction runs, before the performer is built.
                    String transitionName = CollectionFactory.asString(params.createAction(2));
                    companion.getClass();
                    JGOTransition transition = JGOTransition.Companion.fromString(transitionName);
                    DynamicReplaceRootSceneParams replaceRootParams = new DynamicReplaceRootSceneParams(params);
                    performer = new JGOADReplaceInclude(box, transition, causeType, replaceRootParams);
                    break;
                }
            // Ordinal 3 leaves the performer null and breaks out, so it never reaches
            // fallbackPlugin.
            case 3:
                break;
            case 5:
                performer = new JGOADRefreshScene(params);
                break;
            case 6:
                performer = new RefreshVariableAction(params);
                break;
            case 7:
                performer = new SetVariableAction(params);
                break;
            case 8:
                {
                    Object companion = SetLayerPropertyAction.Companion;
                    // SetLayerPropertyAction invokes this provider on every perform and toString,
                    // so target, property and value are read when the action runs rather than
                    // here.
                    JGOADSetLayerPropertyParamsProvider valueProvider = new JGOADSetLayerPropertyParamsProvider(params);
                    performer = new SetLayerPropertyAction(box, valueProvider);
                    break;
                }
            case 10:
                performer = new MarkContentReadAction(params);
                break;
            case 28:
                performer = new PromptForServicesAction(params);
                break;
            case 29:
                performer = new JGOADInvokeHandler(params);
                break;
            case 30:
                performer = new InvokeActionsAction(params);
                break;
            case 38:
                performer = new ListPickerAction(params);
                break;
            case 39:
                performer = new DatePickerAction(params);
                break;
            case 40:
                performer = new AddToCalendarAction(params);
                break;
            case 41:
                // These performers take no arguments, and the params are not passed on.
                performer = new MaximizeBrightnessAction();
                break;
            case 42:
                performer = new JGOADOpenSettings();
                break;
            case 43:
                performer = new ExitAction();
                break;
            case 72:
                performer = new JGOADChangeProperty(params);
                break;
            case 36:
                performer = new Cocos2dxAction(params);
                break;
            case 37:
                performer = new PauseJgoAction();
                break;
            case 73:
                performer = new JGOADPlayVideo(params);
                break;
            case 74:
                performer = new JGOADPlayAudio(params);
                break;
            case 88:
                performer = new RequestAppReviewAction();
                break;
            case 89:
                performer = new SseAction(params);
                break;
            case 90:
                performer = new JGOADDownload(params);
                break;
            case 91:
                performer = new TrackEventAction(params);
                break;
            // Case labels are not in numeric order, and since the switch matches by value their
            // order has no effect.
            case 120:
                performer = new CrashAction();
                break;
            case 92:
                performer = new SelectImageAction(params);
                break;
            case 93:
                performer = new CapturePhotoAction(params);
                break;
            case 95:
                performer = new CaptureSignatureAction(params);
                break;
            case 96:
                performer = new ClearSignatureAction(params);
                break;
            case 94:
                performer = new JGOADSelectDocument(params);
                break;
            case 101:
                performer = new SpanBeginUploadAction(params);
                break;
            // Any ordinal without a case above goes to fallbackPlugin, for example 22, 35 or
            // anything from 44 to 71; with no plugin set the result stays null.
            default:
                {
                    WebActionHandler handler = this.fallbackPlugin;
                    if (handler != null) {
                        performer = handler.getAction(params);
                    }
                    break;
                }
        }
        // Null here comes from ordinal 3, an unhandled default, or a plugin that returned null; a
        // null type already returned earlier.
        return performer;
    }
}
