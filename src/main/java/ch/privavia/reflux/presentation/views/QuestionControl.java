/*
 * Shows a question, an optional help button and a group of radio-button answers, all configured
 * from XML attributes in init. Each answer's view id is its index in the answers array, so the id
 * reported to OnCheckedChangeListener is that index. onCheckedChanged filters the RadioGroup's
 * callbacks and passes on only real selections that differ from the last one reported. The help
 * button opens a dialog showing the help title and text.
 */
package ch.privavia.reflux.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ch.privavia.reflux.R;

/**
 * A view which displays a question and multiple answers to the question
 */
public class QuestionControl extends LinearLayout implements RadioGroup.OnCheckedChangeListener{
 
    public interface OnCheckedChangeListener{
        
        /**
         * id is the index of the chosen answer.
         */
        void onCheckedChanged(QuestionControl questionControl, int id);
    }
    
    private TextView mQuestionTextView;
    private RadioGroup mRadioGroup;
 
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Last id passed to the listener; -1 until an answer is chosen.
     */
    private int mCheckedId = -1;

    private String mHelperText, mHelperTitle;
    
    /**
     * Reads the help fields when clicked; the button is shown only when help text is set.
     */
    private View.OnClickListener mHelpClickListener = new View.OnClickListener(){
        
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(getContext())
                    .setMessage(mHelperText)
                    .setTitle(mHelperTitle)
                    .setPositiveButton(R.string.GENERAL_BTN_OK, null)
                    .show();
        }
    };

    public QuestionControl(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public QuestionControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Constructor,
     */
    public QuestionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    /**
     * setOnCheckedChangeListener
     * @param onCheckedChangeListener the listener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener){
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
    
    private void init(Context context, AttributeSet attrs){
      
        setOrientation(LinearLayout.VERTICAL);
        
        // Attaches the inflated children to this layout, which must contain question_text,
        // radio_group and help_icon.
        LayoutInflater.from( context ).inflate( R.layout.control_question, this, true);
        
        mQuestionTextView = findViewById(R.id.question_text);
        mRadioGroup = findViewById(R.id.radio_group);
        ImageButton helpIcon = findViewById(R.id.help_icon);
        helpIcon.setOnClickListener(mHelpClickListener);
        mRadioGroup.setOnCheckedChangeListener(this);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuestionControl);
        String question = a.getString(R.styleable.QuestionControl_question);
        if(!TextUtils.isEmpty(question)){
            mQuestionTextView.setText(question);
        }
        mHelperText = a.getString(R.styleable.QuestionControl_help_text);
        mHelperTitle = a.getString(R.styleable.QuestionControl_help_title);
        
        // A missing or empty help text hides the button entirely.
        helpIcon.setVisibility(TextUtils.isEmpty(mHelperText) ? View.GONE : View.VISIBLE);
        
        CharSequence[] answers = a.getTextArray(R.styleable.QuestionControl_answers);
        if(answers != null){
            for( int i = 0, n = answers.length; i < n; i++ ) {
                // The index becomes the button's id, starting at 0.
                addAnswer( answers[ i ].toString(), i );
            }
        }
        a.recycle();

    }
    
    private void addAnswer(String answer, int value) {
        // Inflated without attaching so the RadioGroup's layout params apply, then added to the
        // group so it takes part in the group's single choice.
        RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.control_answer, mRadioGroup, false);
        rb.setText(answer);
        rb.setId(value);
        mRadioGroup.addView(rb);
    }
    
    /**
     * setCheckedId
     * @param checkedId the id
     */
    public void setCheckedId(int checkedId) {
        // clearCheck reports -1, which onCheckedChanged ignores, and mCheckedId keeps its value.
        // Checking the id already reported therefore does not notify the listener again, while any
        // other id does, even though the change is made in code.
        mRadioGroup.clearCheck();
        mRadioGroup.check(checkedId);
    }

    /**
     * Hides answers from index visibleCount onward; example: 5 answers and a count of 3 show
     * answers 0–2 and hide 3–4. When there are no more answers than visibleCount, nothing changes,
     * so answers hidden by an earlier call stay hidden.
     */
    public void setVisibleAnswersCount(int visibleCount) {
        final int childCount = mRadioGroup.getChildCount();
        if (childCount > visibleCount) {
            for (int i = 0; i < childCount; i++) {
                mRadioGroup.getChildAt(i).setVisibility(i < visibleCount ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when the group is cleared; repeats are dropped, so the listener fires once
        // per distinct selection.
        if(checkedId >= 0 && mCheckedId != checkedId){
            mCheckedId = checkedId;
            if(mOnCheckedChangeListener != null){
                mOnCheckedChangeListener.onCheckedChanged(this, checkedId);
            }    
        }
    }

    public void setQuestion(String question) {
        mQuestionTextView.setText(question);
    }
}
