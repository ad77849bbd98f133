/*
 * Builds intents that hand work to other apps (an email composer, calendar event insertion, the
 * phone dialler and a map viewer) and starts them from the given Context. The dialler and
 * navigation launches first ask intentResolves whether any activity can handle the intent. They
 * return false instead of starting when none can, or when there is nothing to dial or search. The
 * Cinema overloads check their arguments, reduce the cinema to a phone number or to a name,
 * address and location, then delegate. buildEmailIntent is shared by the email check and the email
 * launch, so both look at the same intent.
 */
package nz.co.garlerex.android.movie.abc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Location;

import static com.google.common.base.Strings.isNullOrEmpty;

public class ExternalIntentLauncher
{
    private static Intent buildEmailIntent(String to, String subject, String message)
    {
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto. The
        // recipient goes in EXTRA_EMAIL as a one-element array.
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });

        // A null or empty subject or message is left out, not added as an empty extra.
        if (! isNullOrEmpty(subject))
        {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (! isNullOrEmpty(message))
        {
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        }

        return sendIntent;
    }

    public static boolean intentResolves(Context context, Intent intent)
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null.");

        if (intent == null)
            throw new NullPointerException("Intent cannot be null.");

        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        // Flags of 0 list every matching activity, and any non-empty result counts as resolvable.
        return resolveInfos.size() > 0;
    }

    public static boolean isThereAtLeastOneEmailAppInstalled(PackageManager packageManager, String to, String subject, String message)
    {
        // Uses the same intent that launchEmail sends, so the answer matches what launchEmail's
        // chooser would offer.
        Intent emailIntent = buildEmailIntent(to, subject, message);

        final List<ResolveInfo> emailApps = packageManager.queryIntentActivities(emailIntent, PackageManager.GET_RESOLVED_FILTER);

        return !emailApps.isEmpty();
    }

    @SuppressLint("NewApi")
    public static void launchCalendar(Context context, String title, String description, String location, Date startAt, Date endAt)
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null.");

        // Times are passed as epoch milliseconds, so a null startAt or endAt throws
        // NullPointerException here. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the
        // editor.
        Intent calIntent = new Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startAt.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endAt.getTime())
                .putExtra(Events.TITLE, title)
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(Events.EVENT_LOCATION, location)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(calIntent);
    }

    public static boolean launchDialler(Context context, Cinema cinema)
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null.");

        if (cinema == null)
            throw new NullPointerException("Cinema cannot be null.");

        return launchDialler(context, cinema.getPhoneNumber());
    }

    public static void launchEmail(Context context, String to, String subject, String message)
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null.");

        // The chooser makes the user pick an app each time, with its title taken from string
        // resources.
        Intent chooserIntent = Intent.createChooser(buildEmailIntent(to, subject, message),
                context.getString(R.string.send_email_chooser_title));
        context.startActivity(chooserIntent);
    }

    public static boolean launchNavigation(Context context, Cinema cinema)
    {
        if (context == null)
            throw new NullPointerException("Context cannot be null.");

        if (cinema == null)
            throw new NullPointerException("Cinema cannot be null.");

        // When both address lines are empty, the address becomes "", so navigation falls back to
        // the name or the location instead of using getAddressesSingleLine.
        String cinemaAddress = isNullOrEmpty(cinema.getAddress1())
                && isNullOrEmpty(cinema.getAddress2()) ? "" : cinema.getAddressesSingleLine();

        return launchNavigation(context, cinema.getName(), cinemaAddress, cinema.getLocation());
    }

    public static boolean launchDialler(Context context, String number)
    {
        // A null or empty number returns false before any intent is built.
        if (isNullOrEmpty(number))
            return false;

        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intentResolves(context, intent))
        {
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    private static boolean launchNavigation(Context context, String name, String address, Location location)
    {
        // Returns false only when there is neither a name, an address nor a location to search
        // for.
        if (isNullOrEmpty(name) && isNullOrEmpty(address) && location == null)
            return false;

        Intent intent;
        // Coordinates win over name and address. Latitude -36.85 and longitude 174.76 give
        // "geo:-36.850000,174.760000?q=-36.850000,174.760000", because %f prints six decimals.
        // Locale.UK keeps '.' as the decimal separator, where a comma would break the URI.
        if (location != null)
        {
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.UK,"geo:%1$f,%2$f?q=%1$f,%2$f",
                    location.getLatitude(),
                    location.getLongitude())));
        }
        else
        {
            // Without coordinates, search by address, or by name when the address is empty.
            // The text is encoded, so an '&' or '#' in it doesn't cut the query short.
            intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.UK,"geo:?q=%1$s",
                    Uri.encode(isNullOrEmpty(address) ? name : address))));
        }

        // Needed because the Context passed in may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intentResolves(context, intent))
        {
            context.startActivity(intent);
            return true;
        }

        return false;
    }
}
