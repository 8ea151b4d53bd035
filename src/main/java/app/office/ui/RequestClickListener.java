/*
 * Opens an ImageUploadFragment dialog for a document row when it is tapped. The dialog gets the
 * document's id, name, upload path and file name, plus a DocumentPathListener tied to the same
 * document and row holder.
 */
package app.office.ui;

import android.view.View;

import app.driver.flow.ImageUploadFragment;
import app.checks.ParamChecks;
import app.util.AlertBuilder;
import ir.cybevik.administrative.app.MyApplication;
import app.model.Document;

public final class RequestClickListener implements View.OnClickListener {
    public final Document model;
    public final DocumentAdapter.DocumentViewHolder holder;

    public RequestClickListener(final Document model, final DocumentAdapter.DocumentViewHolder holder) {
        this.model = model;
        // The holder is stored so the DocumentPathListener can be given the row that was tapped.
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        // The flag is true for every upload path other than "0"; the nested
        // DocumentPathListener gets the same model and holder.
        AlertBuilder.create(
        MyApplication.activity,
        new ImageUploadFragment(
        this.model.id,
        this.model.name,
        this.model.uploadPath,
        this.model.fileName,
        !ParamChecks.areEqual(this.model.uploadPath, "0"),
        new DocumentPathListener(
            this.model,
            this.holder)
        )).show();

    }
}
