/*
 * Wraps an inflated article_page layout whose diet TextView shows the given text, exposing the
 * root view through the public articlePage field. Both scroll callbacks are empty, so registering
 * it as a list scroll listener has no effect.
 */
package com.example.internethospital.ui.body;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.internethospital.R;

/**
 * 一个页面
 */
public class ArticlePage implements AbsListView.OnScrollListener {

	/**
	 * Root of the inflated layout; callers take this view to display the page.
	 */
	public View articlePage;
	private TextView get_diet;
	private Context context;

	public static ArticlePage getInstance(Context ctx, String text) {
		return new ArticlePage(ctx, text);
	}

	private ArticlePage(Context ctx, String text) {
		// With a null root the view is returned unattached and without parent layout params, so
		// whoever uses articlePage must add it to a container.
		articlePage = LayoutInflater.from(ctx).inflate(R.layout.article_page,
				null);

		this.get_diet = (TextView) articlePage
				.findViewById(R.id.diet);
		
		this.get_diet.setText(text);
		context = ctx;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
}
