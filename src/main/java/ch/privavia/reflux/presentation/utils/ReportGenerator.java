/*
 * Renders dashboard statistics into a one- or two-page PDF and returns a content Uri for it.
 * generate drives the flow. generatePdf inflates each page layout at a fixed size, fills it from
 * DashboardData and the period stored in SharedPreferences, then measures, lays out and draws it
 * onto a PDF page. writeToFile then saves the document under a fixed file name and obtains a
 * FileProvider Uri. The second page is produced only when intake, symptom or influencer data
 * exists. Pages are inflated through a themed inflater prepared once in the constructor from the
 * Activity passed in.
 */
package ch.privavia.reflux.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import ch.privavia.reflux.R;
import ch.privavia.reflux.domain.beans.DashboardData;
import ch.privavia.reflux.domain.beans.Medication;
import ch.privavia.reflux.presentation.views.BarChart;
import ch.privavia.reflux.presentation.views.DotView;
import ch.privavia.reflux.presentation.views.InfluencersView;
import ch.privavia.reflux.presentation.views.MainChart;
import ch.privavia.reflux.presentation.views.MedicationsLayout;
import ch.privavia.reflux.presentation.views.PieChart;
import ch.privavia.reflux.presentation.views.SymptomsTextView;
import ch.privavia.reflux.utils.DateUtils;
import ch.privavia.reflux.utils.Integers;
import ch.privavia.reflux.utils.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ReportGenerator {

    /**
     * Both page views are laid out at this fixed size in dp, independent of the screen, and
     * converted to pixels by Ui.dpToPx.
     */
    private final static int VIEW_WIDTH_DP = 600;
    private final static int VIEW_HEIGHT_DP = 850;
    /**
     * PDF media size before density scaling; generatePdf multiplies each side by mScale.
     */
    private final static int PDF_WIDTH_DP = 16540;
    private final static int PDF_HEIGHT_DP = 23390;

    private Context mContext;
    private Resources mResources;
    /**
     * Ratio of the device density to 320 dpi; on a 480 dpi device it is 1.5.
     */
    private float mScale;
    private LayoutInflater mLayoutInflater;
    private SharedPreferences preferences;

    @Inject
    public ReportGenerator(Activity context, SharedPreferences preferences) {
        mContext = context;
        mResources = context.getResources();
        this.preferences = preferences;

        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        mScale = configuration.densityDpi / 320.0F;
        // Inflation goes through a wrapper that applies AppTheme and a copy of the activity
        // configuration, so views built off-screen resolve the app's styles.
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AppTheme);
        themedContext.applyOverrideConfiguration(configuration);
        mLayoutInflater = LayoutInflater.from(themedContext);
    }

    /**
     * Returns the Uri of the saved PDF, or null when writing failed. The document is closed as
     * soon as writeToFile returns, so it cannot be reused.
     */
    public Uri generate(DashboardData data, String name) {
        PrintedPdfDocument pdfDocument = generatePdf(data, name);
        Uri uri = writeToFile(pdfDocument);
        pdfDocument.close();
        return uri;
    }

    private PrintedPdfDocument generatePdf(DashboardData data, String name) {
        // With mScale 1.5 the page becomes 24810 by 35085 units; the int casts drop any fraction.
        PrintAttributes.MediaSize mediaSize =
                new PrintAttributes.MediaSize("custom", "custom", (int) (PDF_WIDTH_DP * mScale), (int) (PDF_HEIGHT_DP * mScale));
        PrintAttributes attributes = new PrintAttributes
                .Builder()
                .setMediaSize(mediaSize)
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintedPdfDocument document = new PrintedPdfDocument(mContext, attributes);

        final View view1 = createPage1View(data, name);
        // Page numbers start at 1. Each page must be finished before the next one starts, since
        // PdfDocument allows only one open page at a time.
        final PdfDocument.Page page1 = document.startPage(1);
        view1.draw(page1.getCanvas());
        document.finishPage(page1);

        final View view2 = createPage2View(data);

        // Null means page two has nothing to show, so the document ends after one page.
        if (view2 != null) {
            final PdfDocument.Page page2 = document.startPage(2);
            view2.draw(page2.getCanvas());
            document.finishPage(page2);
        }

        return document;
    }

    /**
     * Fills the first page from the data, cut to the period read from preferences, and sizes the
     * view so it can be drawn.
     */
    private View createPage1View(DashboardData data, String name) {

        final View view = createPageView(R.layout.view_pdf_page_1);


        // name
        ((TextView) view.findViewById(R.id.user_name)).setText(name);

        // views
        final int period = ReportUtils.getCurrentPeriod(preferences);

        final MainChart mainChart = view.findViewById(R.id.main_chart);

        final float[][] mainData = ReportUtils.getMainDataByPeriod(period, data.getMainData());
        mainChart.setData(mainData);
        mainChart.setDrawLegend(true);

        // The same period-filtered medications feed both the chart and the medications list below,
        // so the two match.
        Medication[] medications = ReportUtils.getMedicationsByPeriod(period, data.getMedications());
        mainChart.setMedications(medications);
        // The page is drawn once onto a canvas and never animated, so the chart is put straight
        // into its final animation state.
        mainChart.setAnimationEndState();

        final DotView dotView = view.findViewById(R.id.prescriptions_free_days);
        dotView.setDots(ReportUtils.getPrescriptionFreeDaysByPeriod(period, data.getPrescriptionsFreeDays()));

        final MedicationsLayout medicationsLayout = view.findViewById(R.id.medications);
        medicationsLayout.setMedications(medications);


        // conditions pie
        final List<PieChart.PieItem> conditionsPie = new ArrayList<>();

        // Only categories with a positive count get a slice, so a zero count adds no empty slice.
        // Unlike dosage, this chart's container is not hidden when the list ends up empty.
        if (data.getFeelingGood() > 0)
            conditionsPie.add(new PieChart.PieItem(data.getFeelingGood(), mResources.getColor(R.color.pie_good), R.drawable.dashboard_pie_smiley_good));
        if (data.getFeelingNormal() > 0)
            conditionsPie.add(new PieChart.PieItem(data.getFeelingNormal(), mResources.getColor(R.color.pie_ok), R.drawable.dashboard_pie_smiley_ok));
        if (data.getFeelingBad() > 0)
            conditionsPie.add(new PieChart.PieItem(data.getFeelingBad(), mResources.getColor(R.color.pie_bad), R.drawable.dashboard_pie_smiley_bad));

        ((PieChart) view.findViewById(R.id.conditions_chart)).setItems(conditionsPie);


        // dosage
        final List<PieChart.PieItem> dosagePie = new ArrayList<>();

        if (data.getDosageDefault() > 0)
            dosagePie.add(new PieChart.PieItem(data.getDosageDefault(), mResources.getColor(R.color.pie_bad), mResources.getString(R.string.DASHBOARD_DOSAGE_NORMAL)));

        if (data.getDosageHalf() > 0)
            dosagePie.add(new PieChart.PieItem(data.getDosageHalf(), mResources.getColor(R.color.pie_good), mResources.getString(R.string.DASHBOARD_DOSAGE_HALF)));

        if (data.getDosageDouble() > 0)
            dosagePie.add(new PieChart.PieItem(data.getDosageDouble(), mResources.getColor(R.color.pie_ok), mResources.getString(R.string.DASHBOARD_DOSAGE_DOUBLE)));

        if (data.getDosageZero() > 0)
            dosagePie.add(new PieChart.PieItem(data.getDosageZero(), 0xffc2e02f, mContext.getString(R.string.DASHBOARD_DOSAGE_NONE)));

        // With no dosage counts at all, the whole dosage section is removed instead of showing an
        // empty pie.
        if (dosagePie.isEmpty()) {
            view.findViewById(R.id.dosage_container).setVisibility(View.GONE);
        } else {
            ((PieChart) view.findViewById(R.id.dosage_chart)).setItems(dosagePie);
        }


        // label start date || now
        final Pair<Date, Date> periodDates = ReportUtils.getPeriodDate(period, data.getStartDate(), data.getReportDates());
        final Date startDate;
        final Date now = new Date();
        final Date endDate;

        // ReportUtils derives both dates for the chosen period from the data's start date and
        // report dates.
        startDate = periodDates.first;
        endDate = periodDates.second;

        final java.text.DateFormat mediumFormat = DateUtils.createDateFormat(mContext, DateUtils.LengthType.MEDIUM);
        final java.text.DateFormat longFormat = DateUtils.createDateFormat(mContext, DateUtils.LengthType.LONG);

        final String startDateString = mediumFormat.format(startDate);
        // The headline range ends at today's date in long format. The separate labels below use
        // the period end instead.
        final String endDateString = longFormat.format(now);

        // The day count is the number of columns in the first row of the main data. With a
        // 30-column row, the label shows the start date, today and the PDF_DAYS text for 30 in
        // parentheses.
        final int days = mainData[0].length;
        final String daysString = mResources.getString(R.string.PDF_DAYS, String.valueOf(days));

        final String dateString = String.format(Locale.getDefault(), "%s - %s (%s)", startDateString, endDateString, daysString);
        ((TextView) view.findViewById(R.id.time_period)).setText(dateString);


        // period start and end

        final java.text.DateFormat periodFormat = DateUtils.createDateFormat(mContext, DateUtils.LengthType.MEDIUM);

        final String start = periodFormat.format(startDate);
        final String end = periodFormat.format(endDate);

        ((TextView) view.findViewById(R.id.lbl_start_date)).setText(start);
        ((TextView) view.findViewById(R.id.lbl_end_date)).setText(end);




        // Without this measure and layout pass the detached view would have zero size and draw
        // nothing.
        updateViewSize(view);
        return view;
    }

    /**
     * Returns null when intake, symptoms and influencers are all empty, so the caller skips page
     * two. Otherwise each empty section is hidden on its own.
     */
    private View createPage2View(DashboardData data) {

        final ArrayList<PieChart.PieItem> intakePieItems = new ArrayList<>();
        intakePieItems.clear();

        // As on page one, only positive intake counts become slices.
        if (data.getIntakeBefore() > 0) {
            intakePieItems.add(new PieChart.PieItem(data.getIntakeBefore(), mResources.getColor(R.color.pie_bad), mResources.getString(R.string.DASHBOARD_INTAKE_BEFORE)));
        }

        if (data.getIntakeAfter() > 0) {
            intakePieItems.add(new PieChart.PieItem(data.getIntakeAfter(), mResources.getColor(R.color.pie_good), mResources.getString(R.string.DASHBOARD_INTAKE_AFTER)));
        }

        if (data.getIntakeDuring() > 0) {
            intakePieItems.add(new PieChart.PieItem(data.getIntakeDuring(), mResources.getColor(R.color.pie_ok), mResources.getString(R.string.DASHBOARD_INTAKE_WITH)));
        }

        if (data.getIntakeWithout() > 0) {
            intakePieItems.add(new PieChart.PieItem(data.getIntakeWithout(), 0xffc2e02f, mResources.getString(R.string.DASHBOARD_INTAKE_WITHOUT)));
        }

        final boolean intakePieEmpty = intakePieItems.isEmpty();


        // symptoms
        final int symptomsChest = data.getSymptomsChest();
        final int symptomsStomach = data.getSymptomsStomach();
        final int symptomsDull = data.getSymptomsDull();
        final int symptomsBurning = data.getSymptomsBurning();
        // Symptoms count as absent only if all four counts are exactly zero.
        final boolean hasNoSymptoms = (symptomsChest == 0) && (symptomsStomach == 0) && (symptomsDull == 0) && (symptomsBurning == 0);


        // influencers

        List<InfluencersView.Item> influencers = new ArrayList<>();

        SparseIntArray array = data.getInfluencers();
        final int arraySize = array.size();
        for (int i = 0; i < arraySize; i++) {
            int key = array.keyAt(i);
            // Each influencer key is turned into a label through DashboardData.getName and paired
            // with its count.
            influencers.add(new InfluencersView.Item(mResources.getString(DashboardData.getName(key)), array.get(key)));
        }
        // Sorts by count, highest first, by comparing the second item to the first; counts 3, 7
        // and 5 end up as 7, 5 and 3.
        Collections.sort(influencers, (o1, o2) -> Integers.compare(o2.value, o1.value));

        boolean influencersEmpty = influencers.isEmpty();


        if (intakePieEmpty && hasNoSymptoms && influencersEmpty) {
            return null;
        }


        final View view = createPageView(R.layout.view_pdf_page_2);

        if (intakePieEmpty) {
            view.findViewById(R.id.time_to_intake_container).setVisibility(View.GONE);
        } else {
            ((PieChart) view.findViewById(R.id.time_to_intake_chart)).setItems(intakePieItems);
        }


        if (hasNoSymptoms) {
            view.findViewById(R.id.symptom_container).setVisibility(View.GONE);
        } else {

            BarChart chart;

            chart = view.findViewById(R.id.chest_chart);
            // Each bar chart gets animation phase 1 before its value, since the page is drawn once
            // without animation.
            chart.setAnimationPhase(1);
            chart.setItem(symptomsChest);

            chart = view.findViewById(R.id.stomach_chart);
            chart.setAnimationPhase(1);
            chart.setItem(symptomsStomach);

            ((SymptomsTextView) view.findViewById(R.id.dull_text))
                    .setValue(symptomsDull);

            ((SymptomsTextView) view.findViewById(R.id.burning_text))
                    .setValue(symptomsBurning);
        }


        if (influencersEmpty) {
            view.findViewById(R.id.influencers_container).setVisibility(View.GONE);
        } else {
            ((InfluencersView) view.findViewById(R.id.influencers_view))
                    .setItems(influencers);
        }


        updateViewSize(view);
        return view;
    }

    /**
     * A view inflated without a parent has no layout params, so explicit ones carry the fixed page
     * size in pixels that updateViewSize later reads.
     */
    private View createPageView(int layoutId) {
        final View pageView = mLayoutInflater.inflate(layoutId, null);
        final int width = Ui.dpToPx(mContext, VIEW_WIDTH_DP);
        final int height = Ui.dpToPx(mContext, VIEW_HEIGHT_DP);

        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        pageView.setLayoutParams(params);
        return pageView;
    }

    private void updateViewSize(View pageView) {
        // EXACTLY specs force the view to the page size whatever its content wants.
        pageView.measure(
                View.MeasureSpec.makeMeasureSpec(pageView.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pageView.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        pageView.layout(0, 0, pageView.getMeasuredWidth(), pageView.getMeasuredHeight());
    }


    /**
     * Writes under a fixed name, so each call overwrites the previous report. From Android 10 (Q)
     * the file goes in the app-specific external files directory, before that in the root of
     * external storage. An IOException is logged and leaves the Uri null, and the stream is closed
     * in finally either way.
     */
    private Uri writeToFile(PrintedPdfDocument document) {
        String fileName = "reflux.pdf";

        // The authority must match a FileProvider configured for the app, and the file must lie in
        // one of its paths, or getUriForFile throws IllegalArgumentException.
        final String authority = mContext.getPackageName() + ".file_provider";
        FileOutputStream target = null;
        Uri uri = null;
        try {
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(mContext.getExternalFilesDir(null), fileName);
                target = new FileOutputStream(file);
                document.writeTo(target);
                uri = FileProvider.getUriForFile(mContext, authority, file);
            } else {
                file = new File(Environment.getExternalStorageDirectory(), fileName);
                target = new FileOutputStream(file);
                document.writeTo(target);
                uri = FileProvider.getUriForFile(mContext, authority, file);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {

            if (target != null) {
                try {
                    target.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return uri;
    }

    private void debugShare(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
