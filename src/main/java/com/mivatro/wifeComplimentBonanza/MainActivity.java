/*
 * Shows one compliment a day from a fixed list, choosing it by a counter and a day of year stored
 * in the default shared preferences. onCreate sends the first run (counter 0) to loadcontent,
 * which shows entry 0, and every later launch to loadinitialized, which advances the counter once
 * per new day; both then make sure the daily 05:00 alarm is registered. share sends the entry at
 * the stored counter as text, and the back key offers a one-time rate-or-share dialog whose answer
 * is kept in a separate preference file.
 */
package com.mivatro.wifeComplimentBonanza;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class MainActivity extends ActionBarActivity {

    /**
     * Entries are picked by position from the stored counter, so inserting or removing text in the
     * middle shifts which compliment later days show. Some texts occur more than once, and each
     * occurrence counts as its own day.
     */
    String[] compliments = {
            "I wish I were an octopus so that I would have more arms to hold you.", "I wish I were an octopus so that I would have more arms to hold you.",
            "I love you more than a drunk college student loves tacos.",
            "Last night I looked up into the stars and matched each one with a reason why I love you. I was doing great until I ran out of stars.",
            "If I were to lay eleven roses next to you, you’d make the perfect dozen.",
            "I wish I were an octopus so that I would have more arms to hold you.",
            "If people are rain, I am drizzle and you are a hurricane.",
            "You look better whether the lights are on or off.",
            "I want to make time stand still when I’m with you but time always finds a way to fly past.\u00a0",
            "Just hearing your voice in the morning makes my day.",
            "Your cute smile makes me melt.",
            "The way you look every time I say goodbye makes it so hard for me to walk away from you.",
            "You’ve made my dreams come true.",
            "You look fantastic.",
            "I like the way your mind works.",
            "If you were around, I would enjoy doing my taxes.",
            "You're so cool, that on a scale of from 1-10, you're elevendyseven.",
            "You are the star of my daydreams.",
            "I’d rather stay in hell to make you mine than stay in heaven without you.",
            "I must be dreaming with my eyes open. How can anyone be so gorgeous?",
            "You seem to get more beautiful with every passing day.",
            "I seem to forget all my worries when you’re with me.",
            "Your smile could illuminate the depths of the ocean.",
            "The only difference between exceptional and amazing is you.",
            "You're more fun than a barrel of monkeys.", "I could talk to you all night long.",
            "I love you just the way you are.", "There's such warmth in your eyes.",
            "They say a picture tells 1,000 words but when I see yours all I see is 3: I…love…you",
            "You are my bestfriend, my shoulder to lean on, the one person I know I can count on, you’re the love of my life, you’re my one and only, you’re my everything.",
            "You fill up my senses, like a night in the forest…",
            "When our eyes meet in a crowded place, I feel this warm smile spreading over my face. I don’t want to smile, but I do involuntarily. It’s like nothing in this world matters more than that one look.",
            "If I had to choose between breathing and loving you, I would use my last breath to say, I love you.",
            "Your love has taught me how to dream when I’m awake.",
            "I love us for how random, crazy, retarded, and so perfectly in sync we are! Nobody gets me the way you do. I don’t care what people think or say, as long as I’m with you! 6 days, 6 months or 6 years, the butterflies in my stomach are here to stay!",
            "You showed me how much love I have to give. Now you get to take it all!",
            "You have excellent taste.",
            "What would I do without you?",
            "You’re Irreplaceable.",
            "You bring light to my life.",
            "You are perfect just the way that you are.",
            "I love your (fill in the blank: bright eyes, cute toes, toned arms, sleek legs, silky hair).",
            "I am so proud of you.",
            "You make me want to be a better man.",
            "You make me a better person.",
            "As long as you’re with me, I don’t care where we go.",
            "I love you.",
            "You are amazingly beautiful!",
            "You are my porn.",
            "Marrying you was the smartest idea I ever had.",
            "You don’t have to cheer me up, because just being around you makes me happy.",
            "You complete me.", "You are full of youth.",
            "\u00a0I appreciate you more than Santa appreciates chimney grease.",
            "I wish I was your mirror.",
            "I find you to be a fountain of inspiration.",
            "I am grateful to be blessed by your presence.",
            "The sound of your voice sends tingles of joy down my back.",
            "I love spending time with you.",
            "I love you so much I will always share my dessert with you.",
            "Your every thought and motion contributes to the beauty of the universe.",
            "I've had the time of my life, and I owe it all to you!",
            "If I had a nickel for everytime you did something stupid, I'd be broke!",
            "I would volunteer to take your place in the Hunger Games.",
            "Your red ruby lips and wiggly hips make me do flips!",
            "All I want for Christmas is you!",
            "Your smile makes me smile.", "You look better whether the lights are on or off.",
            "You are better than unicorns and sparkles combined!",
            "Is it hot in here or is it just you?",
            "You don’t need makeup, you’re already perfect.",
            "We may not have it all together, but together we have it all.",
            "Any day spent with you is my favorite day.",
            "You are one of a kind", "I can never have enough of you!",
            "You smell better than sunshine on a cold day\u00a0",
            "Time becomes non-existent when I'm with you.\u00a0", "You are so beautiful.",
            "Your hair looks amazing.", "You smell really good.", "You give meaning to my life.",
            "How do you look so beautiful all the time?",
            "You make me feel so lucky when I’m around you.",
            "You’re the reason my life feels so perfect.",
            "You brighten up my day every time I see you.",
            "\u00a0I could stare at you forever and I’d still feel like I haven’t had enough of you.",
            "Spending time with you is the highlight of my day.",
            "You understand me so well, it’s like you can read my mind.",
            "I can’t wait to spend the rest of my life with you.", "You’re my best friend.",
            "You make my sadness disappear with your beautiful smile.",
            "I love the way your skin feels so soft when I run my hands over it.",
            "I want to spend the rest of my life trying to make you happy.",
            "\u00a0You make me feel like an excited child at a theme park when I’m with you.",
            "Your eyes are so expressive and beautiful I can’t help but get lost in them.",
            "You make me want to be a better man just so I can be more worthy of your love.\u00a0",
            "You’re the one thing I’m most thankful for having in my life.",
            "I really don’t care about going to heaven after I die because I always feel that I’m in heaven whenever you’re around.",
            "I love everything about you.",
            "You light up my life like no one else.",
            "I don’t want to see light on the other side of a tunnel. I want to see you.",
            "Perfectionists should look at you and look up to for getting inspiration.",
            "Your sweetness is going to make me a diabetic.",
            "I’m the luckiest guy in the world because you happen to be the most attractive girl in the entire world.",
            "You are my lucky charm, you are my love.",
            "You are an inseparable part of me.",
            "You are the reason why I find this world beautiful.",
            "You are gorgeous, cute and pretty.",
            "I will protect you from all the bad things in the world.",
            "Your voice is as sweet as honey.",
            "No one in the world is perfect but you are beyond perfect.",
            "With you beside me, I don't care about the rest of the world.",
            "You’re such a gem. And a beautiful one at that!",
            "What good have I done to be blessed with someone like you?", "You’re like my lucky star",
            "I love the way you walk, talk and laugh.", "I trust you with all my heart",
            "If Santa comes down the chimney this year and tries to stuff you in his sack, don’t worry, because I wished for you for Christmas",
            "If love is a hot cup of coffee, then ours would be mocha latte, hot, sweet and full of pep",
            "My heart feels like a bird taking off in the air every time you smile upon me, my dear",
            "Eternity, forever, unending are all words that mean a lot more since I met you",
            "Every time I look into your beautiful eyes, I melt and fall in love with you again and again and again",
            "When we are apart, I’m only half the man I want to be.",
            "Paradise exists when I’m in your arms.",
            "A hundred hearts would be too few to carry all my love for you.",
            "I don’t know what I would do without you in my life.",
            "I can sit beside you and watch you sleep all my life, you are just so lovely!",
            "I can stay awake all my life, just to be the first one to kiss you every morning and see you smile!",
            "You are the reason why I find this world beautiful.",
            "Time will progress and so will your age but my love for you will always remain intact.",
            "I’ll be there till the stars don’t shine, till the heavens burst and the words don’t rhyme, I know when I die, you’ll be on my mind, and I’ll love you, Always…",
            "Listening to your heartbeats is a pleasure.",
            "I could stare at you forever and I’d still feel like I haven’t had enough of you.",
            "You make my sadness disappear with your beautiful smile.",
            "I love the way you feel in my arms when I hug you.",
            "When I think of you, everything is suddenly alright.",
            "Yes, being with you can sometimes be as annoying as having a scar that just won’t go away. But I’d really rather have that scar. Because I know that without the scar, I’d be incomplete, unfinished.",
            "I don’t mind you laughing and being happy around a hundred other people as long as mine is the only shoulder you look for when the tears well up. I don’t want anyone else to see you vulnerable.",
            "If I was superman, you will be my kryptonite.",
            "Thanks to you, I’ve fallen in love and I can’t get up.",
            "I wish I had glasses so I\u00a0can see\u00a0you with four eyes.",
            "You are my girlfriend because you’re more than just a girl, you’re my friend.",
            "A million dollars is nothing compared to the number hugs of I can give you.",
            "Your voice is sweeter than honey.", "Our love is friendship, but set on fire.",
            "To me, your smile is brighter than the sun.",
            "If I had a million words to say, they will all be I love you.",
            "Without you, a second is infinity and with you, infinity is a second.",
            "Your name is the drumstick that strikes the instrument of my heart.",
            "If my love for you was\u00a0visible, it would not fit in the space of the universe.",
            "When you’re away, I feel 50% empty, when you’re with me, I feel 101% complete.",
            "\u00a0I think about you every second of every minute; 25 hours a day, 8 days a week of all the 13 months of the year and in the undefined infinity of all eternity.",
            "Without you I’m just simply blue.",
            "\u00a0Your voice sounds better than all my favorite songs put together.",
            "\u00a0If one\u00a0plus one\u00a0equals two, than me and you would equal a number that is new.",
            "Tonight I have the right to hold you tight with all my might for the rest of my life.",
            "If you were to give me a kiss overload, I would faint because my chest would explode.",
            "When you smile my heart beats as if I ran a mile and it keeps me happy for a long while",
            "I know why people stare at us; it is because you are more lovely than the moon",
            "Today is another one of those days that made me so glad I asked you to marry me.",
            "The kind of mom you are makes it so much easier to be the kind of a dad I need to be.",
            "Sometimes you are so beautiful that I just want to stand still and look at you.",
            "You’re the reason this place is called ‘home’ rather than just a house.",
            "I wish I would have met you sooner.", "You’re an amazing kisser.",
            "You’re all the proof I need that God favors me.", "You are beautiful.",
            "You are an awesome mom.", "I like that shirt on you.",
            "You take such good care of our family.",
            "You’re all the proof I need that God favors me.", "You are a amazing",
            "Your hair looks gorgeous today", "You are like a goddess today",
            "The outfit you are wearing is amazing"
    };

    /**
     * APP_TITLE appears in the rating dialog title, and APP_PNAME is the package id placed in both
     * store links built in onBackPressed.
     */
    final String APP_TITLE = "Wife Compliment Bonanza - Daily";
    final String APP_PNAME = "com.mivatro.wifeComplimentBonanza";
    public boolean appIsRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The layout must contain a view with id adView; findViewById would otherwise return null
        // and the loadAd call would fail. The request is built with no targeting options.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The counter doubles as the first-run flag. A missing key reads as 0, and neither loading
        // path leaves 0 stored when it finishes, so only a launch with no saved counter reaches
        // loadcontent.
        int firstRun = sharedPref.getInt("counter", 0);
        if (firstRun == 0) {
            loadcontent();

        } else {

            loadinitialized();
        }
    }

    /**
     * Handles the first run: records today's day of year, shows compliments[0] in the Amatic font,
     * stores counter 1 with today's date and registers the daily alarm.
     */
    public void loadcontent() {

        Calendar rightNow = Calendar.getInstance();
        int dayNow = rightNow.get(Calendar.DAY_OF_YEAR);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // This first commit stores counter 0, so the read a few lines below is certain to return 0
        // and pick the first entry.
        editor.putInt("savedDate", rightNow.get(Calendar.DAY_OF_YEAR));
        editor.putInt("counter", 0);
        editor.commit();

        int currentValue = sharedPref.getInt("counter", 0);
        String getfromarray = compliments[currentValue];
        // The font is read from the app's assets; all three display paths set the same typeface on
        // the compliment view before setting its text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Amatic.ttf");
        TextView dailycompliment = (TextView) findViewById(R.id.compliment);
        dailycompliment.setTypeface(tf);
        dailycompliment.setText(getfromarray);


        // For example, a first run on day 40 ends with counter 1 and savedDate 40 stored; a launch
        // on day 41 then increments to 2 and shows compliments[2].
        currentValue = currentValue + 1;

        editor.putInt("counter", currentValue);
        editor.putInt("savedDate", dayNow);
        editor.commit();

        // Called on the first run and on every later launch; setnotificationalarm itself returns
        // without scheduling when a matching alarm intent already exists.
        setnotificationalarm(getApplicationContext());

    }

    /**
     * Shows the compliment at "counter". The counter advances only when the stored day of year
     * differs from today, so repeated launches on one day show the same text.
     */
    public void loadinitialized() {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        int currentValue = sharedPref.getInt("counter", 0);
        // savedDate defaults to 0, which no real day of year (1 to 366) equals, so a missing date
        // is treated as a new day below.
        int savedDate = sharedPref.getInt("savedDate", 0);
        // Day of year comes from the default calendar in the device's time zone and runs from 1 up
        // to 365, or 366 in a leap year.
        int dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // Wraps the index before it is used. If there are 200 entries, a counter of 199 (the last
        // entry) becomes 1. Entry 0 is shown only on the first run.
        if (currentValue >= compliments.length - 1) {
            currentValue = 1;
            editor.putInt("counter", currentValue);
            editor.commit();
        }


        // On day 365 or 366 the stored values are overwritten with savedDate 0 and counter 1 or 2,
        // while the local currentValue and savedDate keep what was read above, so the choice made
        // below on this launch does not see these writes. If the new-day branch runs, it
        // overwrites both again; if the same-day branch runs, they stay, and a further launch that
        // day reads savedDate 0 and counter 1, counts as a new day and shows compliments[2].
        if (dayNow == 365) {
            editor.putInt("savedDate", 0);
            editor.putInt("counter", 1);
            editor.commit();
        }
        // Day 366 exists only in leap years; the same overwrite applies, with counter 2.
        if (dayNow == 366) {
            editor.putInt("savedDate", 0);
            editor.putInt("counter", 2);
            editor.commit();
        }

        // New day: advance the counter, show that entry and store it with today. For example,
        // counter 7, savedDate 40 and dayNow 41 show compliments[8] and store counter 8 and
        // savedDate 41. A stored day ahead of today, as after New Year, is a new day too.
        if (savedDate != dayNow) {

            // The wrap above caps currentValue at compliments.length - 2, so this increment yields
            // at most compliments.length - 1, which is still a valid index.
            currentValue++;
            String getfromarray = compliments[currentValue];
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Amatic.ttf");
            TextView dailycompliment = (TextView) findViewById(R.id.compliment);
            dailycompliment.setTypeface(tf);
            dailycompliment.setText(getfromarray);


            // Counter and date are committed together, so any later launch on the same day takes
            // the else branch and shows this same entry without advancing.
            editor.putInt("counter", currentValue);
            editor.putInt("savedDate", dayNow);
            editor.commit();

        } else if (savedDate == dayNow || savedDate < dayNow) {


            // Reached only when savedDate equals dayNow, because the earlier case is handled
            // above. It shows the same entry without advancing.
            String getfromarray = compliments[currentValue];
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Amatic.ttf");
            TextView dailycompliment = (TextView) findViewById(R.id.compliment);
            dailycompliment.setTypeface(tf);
            dailycompliment.setText(getfromarray);

        }
        setnotificationalarm(getApplicationContext());

    }

    /**
     * Registers a daily broadcast to MyReciever only when no matching PendingIntent exists. A
     * match needs request code 0 and an intent for the same component; BootReveiver builds the
     * same pair, so an alarm registered at boot is detected here too and not scheduled twice.
     */
    public void setnotificationalarm(Context context) {

        // FLAG_NO_CREATE returns null when no alarm intent has been registered yet
        boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                new Intent(context, MyReciever.class),
                PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp) {

            Intent intent = new Intent(context, MyReciever.class);
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent for this target, so the
            // FLAG_NO_CREATE lookup above finds it on later launches.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The first trigger is the next 05:00:00: tomorrow's when today's has passed.
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // INTERVAL_DAY makes the alarm repeat about every 24 hours after the first trigger,
            // until the device reboots or the alarm is cancelled.
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC does not wake the device, and setInexactRepeating lets the system shift
            // delivery. The broadcast may therefore arrive later than 05:00.
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        }

    }


    /**
     * Has the signature of an XML onClick handler (public, one View argument). It sends the entry
     * at the stored counter through ACTION_SEND without a chooser, using index 0 if no counter is
     * saved. If no installed app accepts text/plain, startActivity throws
     * ActivityNotFoundException.
     */
    public void share(View v) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int currentValue = sharedPref.getInt("counter", 0);
        String getfromarray = compliments[currentValue];
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getfromarray);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates R.menu.main into the action bar; returning true lets the menu be displayed.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The settings item is consumed with no action; every other item falls through to the base
        // class handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back behaviour. Once the flag is set, back just finishes the activity;
     * until then each back press shows the dialog instead of leaving. Choosing any button sets the
     * flag but leaves the activity open, so the following back press exits.
     */
    @Override
    public void onBackPressed() {
        // The flag lives in its own "apprater" preferences file, private to the app,
        // separate from the default preferences that hold the counter.
        final SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // The editor is created before the dialog is built and captured by all three listeners, so
        // each button writes the flag through this same editor.
        final SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getBoolean("dontshowagain", false)) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The dialog is not cancelable, so back or a tap outside cannot close it; the user
            // must pick one of the three buttons, and each of them sets the flag.
            builder.setMessage("If you find this app cool, please help us out by rating the app on Google Play or sharing it with your friends. We will only bug you about this once. ;)")
                    .setTitle("Rate " + APP_TITLE)
                    .setIcon(R.drawable.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("Rate Game", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The flag is written only after startActivity returns, so if no app
                            // handles the market: link and startActivity throws, the flag is not
                            // saved and the dialog appears again on the next back press.
                            Uri uri = Uri.parse("market://details?id=" + APP_PNAME);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            MainActivity.this.startActivity(goToMarket);
                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.commit();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("I'll Share", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out The 'Wife Compliment Bonanza - Daily' android app for some awesome daily content: https://play.google.com/store/apps/details?id=" + APP_PNAME);
                            // A chooser lets the user pick the sharing app each time; the flag is
                            // committed as soon as the chooser is started, whether or not anything
                            // is actually shared.
                            MainActivity.this.startActivity(Intent.createChooser(shareIntent, "Share"));

                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.commit();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                        // Declining also sets the flag, so the dialog does not appear again and
                        // the next back press finishes the activity.
                        public void onClick(DialogInterface dialog, int id) {
                            if (editor != null) {
                                editor.putBoolean("dontshowagain", true);
                                editor.commit();
                            }
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

}
