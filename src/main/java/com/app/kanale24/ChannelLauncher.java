/*
 * Picks how a live channel is opened, through four static entry points, one for each source. Each
 * entry point reads the player choice stored under its own preferences file and key, writes the
 * shared AppConfig.serverName, and resolves a user agent. It then branches on channel_type to one
 * of two targets: the in-app screens brkan, TvPlay or TvPlayhdv, or an external player package
 * addressed by explicit class name. When an external player cannot be started and its package is
 * missing, a MaterialStyledDialog is shown with callback objects built on the same activity, and
 * isPackageInstalled is the shared helper that makes that check.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import app.config.AppConfig;
import core.storage.prefs.Preferences;

/**
 * Declared abstract and holding only static members, so callers reach every method without
 * creating an instance.
 */
public abstract class ChannelLauncher {
    /**
     * Opens a channel for the albtvserver source. Channel types web, wuffy and albaniantv each
     * have a fixed route, and any other type follows the player stored under albtvserver_player.
     * channel_type, ChannelUrl and useragent_vecant must not be null, because equals, contains and
     * length are called on them directly and would throw NullPointerException.
     */
    public static void playChannel(Activity act, String channel_type, String ChannelUrl, String titlename, String useragent_vecant, String referurl) {
        String useragent = useragent_vecant;
        // Preferences is consulted here only for the fallback user agent values read when the
        // caller passes an empty agent.
        Preferences preferences = new Preferences(act);
        // The player choice lives in a private preferences file and key that are both named
        // albtvserver_player; a missing key reads back as the empty string.
        SharedPreferences prfs = act.getSharedPreferences("albtvserver_player", Context.MODE_PRIVATE);
        // AppConfig.serverName is a shared static field, so later readers see whichever play method
        // ran last.
        AppConfig.serverName = "albtvapi";
        // One custom analytics event is logged per call, named from the channel title, before any
        // route is chosen, so it is recorded even when no player ends up starting.
        CustomEvent event = new CustomEvent("Kanali: " + titlename + " Server StreamHub Web");
        Answers.getInstance().logCustom(event);

        // Prints every argument at error level; useragent still holds the caller's value at this
        // point because the fallback below has not run yet.
        Log.e("ALLDATA_StreamHubWeb: ", "channel_type: " + channel_type + "\nreferurl: " + referurl + "\nChannelUrl: " + ChannelUrl + "\ntitlename: " + titlename + "\nuseragent_vecant: " + useragent);
        // An empty caller agent is replaced from preferences: the generated agent when
        // useragentgjeneruaraktiv equals aktiv, otherwise useragentalbtv. For example, a caller
        // passing an empty string while the flag reads aktiv ends up with the stored
        // useragentgjeneruar value.
        if (useragent.length() == 0) {
            if (preferences.get("useragentgjeneruaraktiv").equals("aktiv")) {
                useragent = preferences.get("useragentgjeneruar");
            } else useragent = preferences.get("useragentalbtv");
        }

        // player is only handed to brkan. An empty stored choice maps to mxplayer, each of the
        // three known names maps to itself, and any other stored text leaves player empty.
        String player = "";
        if (prfs.getString("albtvserver_player", "").isEmpty()) {
            player = "mxplayer";
        } else {
            if (prfs.getString("albtvserver_player", "").equals("mxplayer")) {
                player = "mxplayer";
            }
            if (prfs.getString("albtvserver_player", "").equals("xmtv")) {
                player = "xmtv";
            }
            if (prfs.getString("albtvserver_player", "").equals("albtv")) {
                player = "albtv";
            }
        }

        // linktype classifies the URL by substring, and the checks run in order so the first match
        // wins. A URL containing both abcast.net and albanian.tv yields abcast, and a URL matching
        // none of the three stays empty.
        String linktype = "";

        // The widestream test includes the http scheme in the substring, so an https address on
        // that host falls through to the next checks.
        if (ChannelUrl.contains("http://widestream.io")) {
            linktype = "widestream";
        } else {
            if (ChannelUrl.contains("abcast.net")) {
                linktype = "abcast";
            } else {
                if (ChannelUrl.contains("albanian.tv")) {
                    linktype = "albanian";
                }
            }
        }

        // Web channels pass the raw URL, title, player name, link type and referrer to brkan; the
        // resolved user agent is not among the extras.
        if (channel_type.equals("web")) {
            Intent i = new Intent(act, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", ChannelUrl);
            i.putExtra("player", player);
            i.putExtra("linktype",linktype);
            i.putExtra("refer", referurl);
            act.startActivity(i);
        } else if (channel_type.equals("wuffy")) {
            Bundle extras = new Bundle();
            extras.putString("path", ChannelUrl);
            extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
            //Open in Hidden mode
            extras.putBoolean("HiddenMode", true);
            //Disable the exit prompt dialog
            extras.putBoolean("NoExitPrompt", true);
            //Disable the buffer/time line
            extras.putBoolean("HideBufferLine", true);
            //Set adszone to "" to disable it
            extras.putString("adszone", "");
            extras.putInt("adstime", 0);
            Intent intent = null;
            try {
                intent = new Intent();
                // setClassName pins one exact component, so if that activity does not exist the
                // start throws ActivityNotFoundException rather than offering a chooser.
                intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                intent.putExtras(extras);
                // Request code 100 means any result from the player returns to act's
                // onActivityResult under that code.
                act.startActivityForResult(intent, 100);

            } catch (ActivityNotFoundException e) {
                // The dialog appears only when the whole package is absent. If the package is
                // installed but the start still failed, the exception is swallowed and the user
                // sees nothing.
                if (!isPackageInstalled("co.wuffy.player", act)) {
                    try {
                        // The dialog is wired with InstallWuffyCallback and
                        // SettingsNoticeCallback, both built on the same activity. Its buttons
                        // read Instalo Tani and Ndrysho Player.
                        new MaterialStyledDialog.Builder(act)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(act))
                                .c(new SettingsNoticeCallback(act))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ex) {
                        // A failure while building or showing the dialog is only printed, so the
                        // method returns normally with no player opened.
                        ex.printStackTrace();
                    }
                }
            }
        } else if (channel_type.equals("albaniantv")) {
            // albaniantv always plays in TvPlay whatever player is stored, after a short toast.
            // TvPlay receives the URL and the resolved user agent.
            Toast.makeText(act, "Ky Kanal Hapet Vetem Me StreamHub Player", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(act, TvPlay.class);
            i.putExtra("url", ChannelUrl);
            i.putExtra("useragent", useragent);
            act.startActivity(i);
        } else {
            // For all other types the stored choice decides. The four checks are separate ifs, but
            // one stored string can match at most one of them, and a value outside albtv, empty,
            // mxplayer and xmtv starts nothing.
            if (prfs.getString("albtvserver_player", "").equals("albtv")) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            // An empty stored choice plays in TvPlay here, whereas the player extra computed above
            // for web channels maps the same empty choice to mxplayer.
            if (prfs.getString("albtvserver_player", "").isEmpty()) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            if (prfs.getString("albtvserver_player", "").equals("mxplayer")) {
                String path = ChannelUrl;
                final Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 2);
                intent.putExtra("return_result", true);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                // The headers extra is a four-element string array whose first element embeds the
                // agent. With agent UA1 the first element is User-Agent:UA1 followed by CRLF.
                String[] headers = {"User-Agent:" + useragent + "\r\n", "", "Extra-Header", "911"};
                intent.putExtra("headers", headers);
                intent.putExtra("title", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                intent.putExtra("secure_uri", true);
                try {
                    // setPackage and setClassName both pin the target, so no other installed app
                    // can take this view intent; a missing component throws
                    // ActivityNotFoundException.
                    intent.setPackage("com.mxtech.videoplayer.ad");
                    intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    act.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    // As with the wuffy route, the dialog is shown only when getPackageInfo
                    // reports the package absent.
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(act))
                                    .c(new ActivitySettingsListener(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Dialog failures are printed and otherwise ignored.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // xmtv starts the same co.wuffy.player component as the wuffy type, but appends the
            // agent to the path as plain text and sends no ad options.
            if (prfs.getString("albtvserver_player", "").equals("xmtv")) {
                Bundle extras = new Bundle();
                extras.putString("path", ChannelUrl + " user-agent=" + useragent);
                extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                extras.putBoolean("HiddenMode", true);
                extras.putBoolean("NoExitPrompt", true);
                extras.putBoolean("HideBufferLine", true);
                Intent intent = null;
                try {
                    intent = new Intent();
                    intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                    intent.putExtras(extras);
                    act.startActivityForResult(intent, 100);

                } catch (ActivityNotFoundException e) {
                    if (!isPackageInstalled("co.wuffy.player", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(act))
                                    .c(new ActivityOpenSettingsCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only, so the method returns without a player.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same routing as playChannel, but reads the tibo_player file and key and sets
     * serverName to albtvtibo. It also adds a geektv type that, like albaniantv, always plays in
     * TvPlay.
     */
    public static void playTiboChannel(Activity act, String channel_type, String ChannelUrl, String titlename, String useragent_vecant, String referurl) {
        String useragent = useragent_vecant;
        Preferences preferences = new Preferences(act);
        // The file and key are both named tibo_player, separate from the other sources, so each
        // source remembers its own player.
        SharedPreferences prfs = act.getSharedPreferences("tibo_player", Context.MODE_PRIVATE);
        CustomEvent event = new CustomEvent("Kanali: " + titlename + " Server StreamHub");
        Answers.getInstance().logCustom(event);
        // The serverName write comes after the analytics event here, unlike playChannel; both
        // happen before routing, so the order does not change what is launched.
        AppConfig.serverName = "albtvtibo";
        Log.e("ALLDATA_StreamHub: ", "channel_type: " + channel_type + "\nreferurl: " + referurl + "\nChannelUrl: " + ChannelUrl + "\ntitlename: " + titlename + "\nuseragent_vecant: " + useragent);
        String linktype = "";
        // The empty-agent fallback reads the same three preference keys as playChannel.
        if (useragent.length() == 0) {
            if (preferences.get("useragentgjeneruaraktiv").equals("aktiv")) {
                useragent = preferences.get("useragentgjeneruar");
            } else useragent = preferences.get("useragentalbtv");
        }

        // The player derivation matches playChannel: empty maps to mxplayer, known names map to
        // themselves, and anything else stays empty.
        String player = "";
        if (prfs.getString("tibo_player", "").isEmpty()) {
            player = "mxplayer";
        } else {
            if (prfs.getString("tibo_player", "").equals("mxplayer")) {
                player = "mxplayer";
            }
            if (prfs.getString("tibo_player", "").equals("xmtv")) {
                player = "xmtv";
            }
            if (prfs.getString("tibo_player", "").equals("albtv")) {
                player = "albtv";
            }
        }
        // First match wins, in the same widestream, abcast, albanian order used by every entry
        // point.
        if (ChannelUrl.contains("http://widestream.io")) {
            linktype = "widestream";
        } else {
            if (ChannelUrl.contains("abcast.net")) {
                linktype = "abcast";
            } else {
                if (ChannelUrl.contains("albanian.tv")) {
                    linktype = "albanian";
                }
            }
        }
        // brkan receives the referrer only on the web route; the other routes ignore referurl.
        if (channel_type.equals("web")) {
            Intent i = new Intent(act, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", ChannelUrl);
            i.putExtra("player", player);
            i.putExtra("linktype",linktype);
            i.putExtra("refer", referurl);
            act.startActivity(i);
        } else if (channel_type.equals("wuffy")) {
            // The Bundle holds the unchanged URL and the fixed display options, with no agent.
            Bundle extras = new Bundle();
            extras.putString("path", ChannelUrl);
            extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
            extras.putBoolean("HiddenMode", true);
            extras.putBoolean("NoExitPrompt", true);
            extras.putBoolean("HideBufferLine", true);
            extras.putString("adszone", "");
            extras.putInt("adstime", 0);
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                intent.putExtras(extras);
                act.startActivityForResult(intent, 100);

            } catch (ActivityNotFoundException e) {
                // The install dialog here uses SettingsOpener as its second callback; otherwise it
                // is the same as the other wuffy dialogs.
                if (!isPackageInstalled("co.wuffy.player", act)) {
                    try {
                        new MaterialStyledDialog.Builder(act)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(act))
                                .c(new SettingsOpener(act))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ex) {
                        // Printed only.
                        ex.printStackTrace();
                    }
                }
            }
        } else if (channel_type.equals("albaniantv")) {
            // albaniantv always opens TvPlay, regardless of tibo_player.
            Toast.makeText(act, "Ky Kanal Hapet Vetem Me StreamHub Player", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(act, TvPlay.class);
            i.putExtra("url", ChannelUrl);
            i.putExtra("useragent", useragent);
            act.startActivity(i);
        } else if (channel_type.equals("geektv")) {
            Toast.makeText(act, "Ky Kanal Hapet Vetem Me StreamHub Player", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(act, TvPlay.class);
            i.putExtra("url", ChannelUrl);
            i.putExtra("useragent", useragent);
            act.startActivity(i);
        } else {
            // The stored-player branch mirrors playChannel: albtv or empty opens TvPlay, and an
            // unknown value opens nothing.
            if (prfs.getString("tibo_player", "").equals("albtv")) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            if (prfs.getString("tibo_player", "").isEmpty()) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            // The mxplayer route builds the same intent as in playChannel, with the agent in the
            // headers array.
            if (prfs.getString("tibo_player", "").equals("mxplayer")) {
                String path = ChannelUrl;
                final Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 2);
                intent.putExtra("return_result", true);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                String[] headers = {"User-Agent:" + useragent + "\r\n", "", "Extra-Header", "911"};
                intent.putExtra("headers", headers);
                intent.putExtra("title", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                intent.putExtra("secure_uri", true);
                try {
                    intent.setPackage("com.mxtech.videoplayer.ad");
                    // The component is pinned exactly, so a missing activity raises
                    // ActivityNotFoundException.
                    intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    act.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    // The dialog uses ActivitySettingsCallback as its second callback and appears
                    // only when the package is absent.
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(act))
                                    .c(new ActivitySettingsCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // The xmtv path carries the agent after a space, the same shape as in playChannel.
            if (prfs.getString("tibo_player", "").equals("xmtv")) {
                Bundle extras = new Bundle();
                extras.putString("path", ChannelUrl + " user-agent=" + useragent);
                extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                extras.putBoolean("HiddenMode", true);
                extras.putBoolean("NoExitPrompt", true);
                extras.putBoolean("HideBufferLine", true);
                Intent intent = null;
                try {
                    intent = new Intent();
                    intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                    intent.putExtras(extras);
                    act.startActivityForResult(intent, 100);

                } catch (ActivityNotFoundException e) {
                    // Shown only when co.wuffy.player is not installed; the second callback here
                    // is OpenSettingsCallback.
                    if (!isPackageInstalled("co.wuffy.player", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(act))
                                    .c(new OpenSettingsCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same routing as playChannel for the sport source, reading the sport_player file
     * and key and setting serverName to sport. Unlike the other entry points, it logs no analytics
     * event.
     */
    public static void playSportChannel(Activity act, String channel_type, String ChannelUrl, String titlename, String useragent_vecant, String referurl) {
        String useragent = useragent_vecant;
        Preferences preferences = new Preferences(act);
        SharedPreferences prfs = act.getSharedPreferences("sport_player", Context.MODE_PRIVATE);
        AppConfig.serverName = "sport";
        // The log tag reads ALLDATATIBO even though this method serves the sport source, so filter
        // logs by that tag when tracing sport launches.
        Log.e("ALLDATATIBO: ", "channel_type: " + channel_type + "\nreferurl: " + referurl + "\nChannelUrl: " + ChannelUrl + "\ntitlename: " + titlename + "\nuseragent_vecant: " + useragent);
        String linktype = "";
        // The empty-agent fallback works the same way as in the other two methods.
        if (useragent.length() == 0) {
            if (preferences.get("useragentgjeneruaraktiv").equals("aktiv")) {
                useragent = preferences.get("useragentgjeneruar");
            } else useragent = preferences.get("useragentalbtv");
        }

        // player is derived from sport_player with the same mapping, and it is used only on the
        // web route.
        String player = "";
        if (prfs.getString("sport_player", "").isEmpty()) {
            player = "mxplayer";
        } else {
            if (prfs.getString("sport_player", "").equals("mxplayer")) {
                player = "mxplayer";
            }
            if (prfs.getString("sport_player", "").equals("xmtv")) {
                player = "xmtv";
            }
            if (prfs.getString("sport_player", "").equals("albtv")) {
                player = "albtv";
            }
        }
        // Link type classification uses the same ordered substring checks.
        if (ChannelUrl.contains("http://widestream.io")) {
            linktype = "widestream";
        } else {
            if (ChannelUrl.contains("abcast.net")) {
                linktype = "abcast";
            } else {
                if (ChannelUrl.contains("albanian.tv")) {
                    linktype = "albanian";
                }
            }
        }
        // The web route passes the referrer along with the title, URL, player and link type.
        if (channel_type.equals("web")) {
            Intent i = new Intent(act, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", ChannelUrl);
            i.putExtra("player", player);
            i.putExtra("linktype",linktype);
            i.putExtra("refer", referurl);
            act.startActivity(i);
        } else if (channel_type.equals("wuffy")) {
            // The wuffy type sends the unchanged URL and the ad-off options, as in the other
            // sources.
            Bundle extras = new Bundle();
            extras.putString("path", ChannelUrl);
            extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
            extras.putBoolean("HiddenMode", true);
            extras.putBoolean("NoExitPrompt", true);
            extras.putBoolean("HideBufferLine", true);
            extras.putString("adszone", "");
            extras.putInt("adstime", 0);
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                intent.putExtras(extras);
                // Request code 100 again, so results from either source return under the same
                // code.
                act.startActivityForResult(intent, 100);

            } catch (ActivityNotFoundException e) {
                // SettingsDialogCallback is the second callback for this source's dialog.
                if (!isPackageInstalled("co.wuffy.player", act)) {
                    try {
                        new MaterialStyledDialog.Builder(act)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(act))
                                .c(new SettingsDialogCallback(act))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ex) {
                        // Printed only.
                        ex.printStackTrace();
                    }
                }
            }
        } else if (channel_type.equals("albaniantv")) {
            // albaniantv always plays in TvPlay for this source as well.
            Toast.makeText(act, "Ky Kanal Hapet Vetem Me StreamHub Player", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(act, TvPlay.class);
            i.putExtra("url", ChannelUrl);
            i.putExtra("useragent", useragent);
            act.startActivity(i);
        } else {
            // An empty or albtv stored choice opens TvPlay, and any unknown value opens nothing.
            if (prfs.getString("sport_player", "").equals("albtv")) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            if (prfs.getString("sport_player", "").isEmpty()) {
                Intent i = new Intent(act, TvPlay.class);
                i.putExtra("url", ChannelUrl);
                i.putExtra("useragent", useragent);
                act.startActivity(i);
            }
            // The mxplayer route is unchanged from the other sources, with the agent inside the
            // headers array.
            if (prfs.getString("sport_player", "").equals("mxplayer")) {
                String path = ChannelUrl;
                final Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 2);
                intent.putExtra("return_result", true);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                // The first header element embeds the agent resolved above, which may come from
                // the fallback preferences.
                String[] headers = {"User-Agent:" + useragent + "\r\n", "", "Extra-Header", "911"};
                intent.putExtra("headers", headers);
                intent.putExtra("title", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                intent.putExtra("secure_uri", true);
                try {
                    intent.setPackage("com.mxtech.videoplayer.ad");
                    // Pinned component; a missing activity throws ActivityNotFoundException.
                    intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    act.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    // The dialog uses SettingsPromptCallback and appears only when the package is
                    // absent.
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(act))
                                    .c(new SettingsPromptCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // The xmtv route uses the same external component with the agent appended to the path.
            if (prfs.getString("sport_player", "").equals("xmtv")) {
                Bundle extras = new Bundle();
                extras.putString("path", ChannelUrl + " user-agent=" + useragent);
                extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                extras.putBoolean("HiddenMode", true);
                extras.putBoolean("NoExitPrompt", true);
                extras.putBoolean("HideBufferLine", true);
                Intent intent = null;
                try {
                    intent = new Intent();
                    intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                    intent.putExtras(extras);
                    act.startActivityForResult(intent, 100);

                } catch (ActivityNotFoundException e) {
                    // SettingsAlertCallback is the second callback for this dialog.
                    if (!isPackageInstalled("co.wuffy.player", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(act))
                                    .c(new SettingsAlertCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the elitehd source. Its ordinary channels need a token appended to the URL and an
     * agent chosen by the stored iosorandroid value. The empty-agent fallback is never applied to
     * useragent_vecant here, since on ios that argument is used as the token.
     */
    public static void playEliteHdChannel(Activity act, String channel_type, String ChannelUrl, String titlename, String useragent_vecant, String referurl) {
        String useragent = useragent_vecant;
        Preferences preferences = new Preferences(act);
        // The player choice is read from the elitehd_player file and key.
        SharedPreferences prfs = act.getSharedPreferences("elitehd_player", Context.MODE_PRIVATE);
        String linktype = "";
        AppConfig.serverName = "elitehd";
        CustomEvent event = new CustomEvent("Kanali: " + titlename + " Server Elite HD");
        Answers.getInstance().logCustom(event);
        // player follows the same mapping as the other sources and feeds only the web route.
        String player = "";
        if (prfs.getString("elitehd_player", "").isEmpty()) {
            player = "mxplayer";
        } else {
            if (prfs.getString("elitehd_player", "").equals("mxplayer")) {
                player = "mxplayer";
            }
            if (prfs.getString("elitehd_player", "").equals("xmtv")) {
                player = "xmtv";
            }
            if (prfs.getString("elitehd_player", "").equals("albtv")) {
                player = "albtv";
            }
        }
        // Same ordered substring checks; the first match wins.
        if (ChannelUrl.contains("http://widestream.io")) {
            linktype = "widestream";
        } else {
            if (ChannelUrl.contains("abcast.net")) {
                linktype = "abcast";
            } else {
                if (ChannelUrl.contains("albanian.tv")) {
                    linktype = "albanian";
                }
            }
        }
        // Unlike the other entry points, this web route sends no refer extra to brkan.
        if (channel_type.equals("web")) {
            Intent i = new Intent(act, brkan.class);
            i.putExtra("titlename", titlename);
            i.putExtra("url", ChannelUrl);
            i.putExtra("player", player);
            i.putExtra("linktype",linktype);
            act.startActivity(i);
        } else if (channel_type.equals("wuffy")) {
            Bundle extras = new Bundle();
            extras.putString("path", ChannelUrl);
            extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
            extras.putBoolean("HiddenMode", true);
            extras.putBoolean("NoExitPrompt", true);
            extras.putBoolean("HideBufferLine", true);
            extras.putString("adszone", "");
            extras.putInt("adstime", 0);
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                intent.putExtras(extras);
                act.startActivityForResult(intent, 100);

            } catch (ActivityNotFoundException e) {
                // Shown only when the package is missing.
                if (!isPackageInstalled("co.wuffy.player", act)) {
                    try {
                        new MaterialStyledDialog.Builder(act)
                                .a("Kujdes :)")
                                .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                .a(Style.HEADER_WITH_TITLE)
                                .b(true)
                                .a(true)
                                .c(true)
                                .c("Instalo Tani")
                                .e("Ndrysho Player")
                                .a(new InstallWuffyCallback(act))
                                .c(new ActivitySettingsListenerTwo(act))
                                .a()
                                .show();
                    } catch (ActivityNotFoundException ex) {
                        // Printed only.
                        ex.printStackTrace();
                    }
                }
            }
        }else if (channel_type.toLowerCase().equals("albacast")) {
            Intent i = new Intent(act, TvPlay.class);
            i.putExtra("url", ChannelUrl);
            // The generated agent is used when its flag reads aktiv, otherwise useragentalbtv.
            if (preferences.get("useragentgjeneruaraktiv").equals("aktiv")) {
                i.putExtra("useragent",preferences.get("useragentgjeneruar"));
            } else i.putExtra("useragent", preferences.get("useragentalbtv"));

            act.startActivity(i);
        }else {
            // useragi and token both start empty. An iosorandroid value other than ios or android
            // leaves both empty, so the URL is used as given and the agent is blank.
            String useragi = "";
            String token = "";
            // On ios the agent comes from useragentelitehd; on android it comes from the generated
            // agent.
            if (preferences.get("iosorandroid").equals("ios")) {
                useragi = preferences.get("useragentelitehd");
            } else {
                if (preferences.get("iosorandroid").equals("android"))
                    useragi = preferences.get("useragentgjeneruar");
            }

            // The token arrives in a different argument depending on the configured platform
            if (preferences.get("iosorandroid").equals("ios")) token = useragent;
            else {
                if (preferences.get("iosorandroid").equals("android")) token = referurl;
            }

            // A stored "mxplayer" plays the address with the token in MX Player, with the same agent.
            if (prfs.getString("elitehd_player", "").equals("mxplayer")) {
                // This view intent pins only the class name, with no setPackage call. Its data is
                // the URL with the token already appended.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(ChannelUrl + token), "video/*");
                intent.putExtra("position", 0);
                intent.putExtra("decode_mode", (byte) 2);
                intent.putExtra("return_result", true);
                intent.putExtra("video_zoom", 0);
                // The header carries useragi, the platform-chosen agent, rather than the useragent
                // argument.
                String[] headers = {"User-Agent:" + useragi + "\r\n", "", "Extra-Header", "911"};
                intent.putExtra("headers", headers);
                intent.putExtra("title", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                intent.putExtra("secure_uri", true);
                try {
                    // A missing activity throws ActivityNotFoundException, which leads to the
                    // dialog check below.
                    intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                    act.startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    // The dialog reuses ActivityOpenSettingsCallback and appears only when the
                    // package is absent.
                    if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallMxCallback(act))
                                    .c(new ActivityOpenSettingsCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            if (prfs.getString("elitehd_player", "").equals("xmtv")) {
                String URL = ChannelUrl + token + " user-agent=" + useragi;
                Bundle extras = new Bundle();
                extras.putString("path", URL);
                extras.putString("name", "|streamhub.example| | " + titlename + " | Live Ne StreamHub");
                extras.putBoolean("HiddenMode", true);
                extras.putBoolean("NoExitPrompt", true);
                extras.putBoolean("HideBufferLine", true);
                Intent intent = null;
                try {
                    intent = new Intent();
                    intent.setClassName("co.wuffy.player", "org.wuffy.videoplayer.WuffyPlayer");
                    intent.putExtras(extras);
                    act.startActivityForResult(intent, 100);

                } catch (ActivityNotFoundException e) {
                    // Shown only when co.wuffy.player is not installed.
                    if (!isPackageInstalled("co.wuffy.player", act)) {
                        try {
                            new MaterialStyledDialog.Builder(act)
                                    .a("Kujdes :)")
                                    .b("Player Qe Zgjodhet Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Player Qe Zgjodhet :)")
                                    .a(Style.HEADER_WITH_TITLE)
                                    .b(true)
                                    .a(true)
                                    .c(true)
                                    .c("Instalo Tani")
                                    .e("Ndrysho Player")
                                    .a(new InstallWuffyCallback(act))
                                    .c(new ActivityOpenSettingsCallback(act))
                                    .a()
                                    .show();
                        } catch (ActivityNotFoundException ex) {
                            // Printed only.
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // An empty choice opens TvPlayhdv rather than TvPlay. It sends the URL with the token,
            // the platform agent, and the token again as its own extra.
            if (prfs.getString("elitehd_player", "").isEmpty()) {
                Intent i = new Intent(act, TvPlayhdv.class);
                i.putExtra("url", ChannelUrl + token);
                // With neither platform value stored, no useragent or token extra is added at all.
                if (preferences.get("iosorandroid").equals("ios"))
                    i.putExtra("useragent", preferences.get("useragentelitehd"));
                if (preferences.get("iosorandroid").equals("android"))
                    i.putExtra("useragent", preferences.get("useragentgjeneruar"));
                // The token extra comes from the same argument that was appended to the URL,
                // picked by platform.
                if (preferences.get("iosorandroid").equals("ios")) i.putExtra("token", useragent);
                if (preferences.get("iosorandroid").equals("android")) i.putExtra("token", referurl);
                act.startActivity(i);
            }
            // A stored albtv choice builds exactly the same TvPlayhdv intent as the empty case.
            if (prfs.getString("elitehd_player", "").equals("albtv")) {
                Intent i = new Intent(act, TvPlayhdv.class);
                i.putExtra("url", ChannelUrl + token);
                if (preferences.get("iosorandroid").equals("ios"))
                    i.putExtra("useragent", preferences.get("useragentelitehd"));
                if (preferences.get("iosorandroid").equals("android"))
                    i.putExtra("useragent", preferences.get("useragentgjeneruar"));
                if (preferences.get("iosorandroid").equals("ios")) i.putExtra("token", useragent);
                if (preferences.get("iosorandroid").equals("android")) i.putExtra("token", referurl);
                act.startActivity(i);
            }
        }
    }

    /**
     * Tells whether a package is installed by asking PackageManager for its info with no flags.
     * Only NameNotFoundException is caught, so it maps to false.
     */
    private static boolean isPackageInstalled(String packagename, Context context){
        try
        {
            // getPackageInfo throws NameNotFoundException for an unknown package name, so
            // returning from it at all means the package is present.
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Reached only when the package is not installed; the callers show the install dialog
            // in that case.
            return false;
        }

    }
}
